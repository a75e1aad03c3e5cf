package com.taltevex.app.android.activity;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Tab strip adapter backed by the activity's tabTitles list. FansPagerAdapter counts the same
 * list, so tabs and pages stay in step.
 */
class FansTabNavigatorAdapter extends a_2 {
    final FansActivity activity;

    FansTabNavigatorAdapter(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        // The tab count must equal the pager's page count, so both read tabTitles.size().
        return activity.tabTitles.size();
    }

    @Override
    public d a(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.a(activity.tabTitles.get(index));
        clipPagerTitleView.a(Color.parseColor("#333333"));
        clipPagerTitleView.b(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.a(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        // Each listener captures its own index, so a tap jumps the pager straight to that tab's
        // page.
        clipPagerTitleView.setOnClickListener(new FansTabClickListener(this,index));
        activity.previousLevel = index;

        return clipPagerTitleView;
    }

    @Override
    public c_2 a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.c(1);
        indicator.a(new Integer[]{Color.parseColor("#FF0000")});

        return indicator;
    }
}
