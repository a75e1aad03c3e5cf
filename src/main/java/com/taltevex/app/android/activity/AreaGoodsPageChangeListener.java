/*
 * Forwards every ViewPager scroll, selection and scroll-state event from AreaGoodsActivity's pager
 * unchanged to the activity's magicIndicator, so the tab indicator follows swipes as they happen.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

class AreaGoodsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * magicIndicator is read on every event, so it must be set before the pager fires any.
     */
    final AreaGoodsActivity activity;

    AreaGoodsPageChangeListener(AreaGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.activity.magicIndicator.onPageScrollStateChanged(state);
    }
}
