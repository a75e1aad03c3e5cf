/*
 * Keeps FansActivity's tab indicator in step with its ViewPager by passing on scroll, selection
 * and scroll state events, logging each one. It also records the scrolled page in the activity's
 * pageIndex.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

import com.taltevex.app.android.util.LogUtil;

class FansPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FansActivity activity;

    FansPageChangeListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.log("position:   "+position+"positionOffset   "+positionOffset+"positionOffsetPixels   "+positionOffsetPixels);
        activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // While scrolling, pageIndex tracks the left-hand page. The filter listeners reopen
        // this page after resetting the adapter.
        activity.pageIndex = position;
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("position:   "+position);
        // Selection does not change pageIndex; only onPageScrolled writes it.
        activity.magicIndicator.onPageSelected(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtil.log("state:   "+state);
        // State changes pass straight through so the indicator can end its scroll animation.
        activity.magicIndicator.onPageScrollStateChanged(state);
    }
}
