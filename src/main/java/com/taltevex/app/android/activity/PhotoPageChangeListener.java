/*
 * Keeps the photo screen's magicIndicator in step with its ViewPager by forwarding the pager's
 * scroll, selection and scroll-state callbacks.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

/**
 * Same pass-through as SeekGoodsPageChangeListener: every pager callback goes to magicIndicator
 * with its arguments unchanged.
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ShowPhotoActivity activity;

    PhotoPageChangeListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding the offsets as well as the selection lets the indicator follow a swipe while
        // it is still in progress.
        activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.magicIndicator.onPageScrollStateChanged(state);
    }
}
