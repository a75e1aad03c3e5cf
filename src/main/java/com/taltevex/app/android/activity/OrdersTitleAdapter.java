/*
 * Supplies the tab strip for OrdersActivity's MagicIndicator: one ClipPagerTitleView per entry in
 * tabTitles, with grey text that is clipped to red as the indicator passes over it, and a line
 * indicator that spans each title's content. Tapping a title moves the ViewPager through
 * OrdersTabClickListener. The pager's OrdersPageChangeListener feeds scroll events back to the
 * indicator. Both getCount here and OrdersPagerAdapter read tabTitles, so titles and pages stay
 * one to one.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class OrdersTitleAdapter extends CommonNavigatorAdapter{
    final OrdersActivity activity;

    OrdersTitleAdapter(OrdersActivity activity){
        this.activity=activity;
    }
    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);
        pagerTitleView.setText(activity.tabTitles.get(index));
        pagerTitleView.setTextColor(Color.parseColor("#333333"));
        pagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        pagerTitleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        pagerTitleView.setOnClickListener(new OrdersTabClickListener(this, index));
        LogUtil.log("在这个赋值了" + index);
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // The line uses a plain red that differs from the red the title text is clipped to.
        indicator.setColors(Color.parseColor("#FF0000"));
        return indicator;
    }
}
