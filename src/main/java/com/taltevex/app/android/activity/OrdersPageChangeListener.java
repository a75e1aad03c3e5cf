/*
 * Forwards the order ViewPager's scroll, selection and scroll-state events to the activity's
 * MagicIndicator so the tab strip tracks swipes. It records each scroll position as
 * selectedTabPosition, which the filter and radio listeners use to return to the same tab after
 * they set the adapter again.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;

import com.taltevex.app.android.util.LogUtil;

class OrdersPageChangeListener extends ViewPager.SimpleOnPageChangeListener{
    final OrdersActivity activity;

    OrdersPageChangeListener(OrdersActivity activity){
        this.activity=activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.log(position + "   " + positionOffset + "   " + positionOffsetPixels);
        activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        activity.selectedTabPosition = position;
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
