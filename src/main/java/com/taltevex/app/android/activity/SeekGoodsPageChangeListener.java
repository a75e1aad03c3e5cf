/*
 * Bridges a ViewPager to the activity's magicIndicator so the indicator follows swipes;
 * SimpleOnPageChangeListener is the base, and all three of its callbacks are overridden here.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

/**
 * Passes each pager callback to magicIndicator with the same arguments and adds nothing of its
 * own.
 */
class SeekGoodsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SeekGoodsActivity activity;

    SeekGoodsPageChangeListener(SeekGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // magicIndicator is read again on every call, so it must be set on the activity before the
        // pager sends its first event.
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
