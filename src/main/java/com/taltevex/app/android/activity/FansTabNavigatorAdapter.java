/*
 * Builds the tab strip for FansActivity's indicator: one clipped title per entry in tabTitles and
 * a single line indicator under the selected tab. Each title gets a FansTabClickListener that
 * moves the pager to its index. Titles and pages both take their count from the same tabTitles
 * list, so the two stay the same length.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class FansTabNavigatorAdapter extends CommonNavigatorAdapter {
    final FansActivity activity;

    FansTabNavigatorAdapter(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        // The index is used directly on tabTitles, so it must be below getCount's size.
        clipPagerTitleView.setText(activity.tabTitles.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        // The clip colour is drawn over the part of the text covered by the selected tab while the
        // pages scroll.
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        clipPagerTitleView.setOnClickListener(new FansTabClickListener(this,index));
        // pageIndex is overwritten with the index of the title built most recently. The filter
        // listeners read this value when they restore the page.
        activity.pageIndex = index;

        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // A single colour is given, so the line looks the same for every tab.
        indicator.setColors(new Integer[]{Color.parseColor("#FF0000")});

        return indicator;
    }
}
