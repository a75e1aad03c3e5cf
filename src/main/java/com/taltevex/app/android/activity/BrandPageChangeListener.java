/*
 * Forwards the ViewPager's scroll, selection and scroll-state events for BrandActivity to its
 * magicIndicator. This keeps the tab indicator moving in step with the pages being swiped.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

class BrandPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BrandActivity activity;

    BrandPageChangeListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }

    @Override public void onPageSelected(int position) {
        activity.magicIndicator.onPageSelected(position);
    }

    @Override public void onPageScrollStateChanged(int state) {
        activity.magicIndicator.onPageScrollStateChanged(state);
    }

}
