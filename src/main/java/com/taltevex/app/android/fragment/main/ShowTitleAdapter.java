/*
 * Builds the title strip for ShowFragment's MagicIndicator: one clip title per entry in the
 * fragment's titles list, plus a line indicator that wraps the selected title. Each title gets a
 * ShowTitleClickListener holding its index, which switches the ViewPager to that page. The count
 * comes from the same titles list that ShowPagerAdapter uses, so strip and pager have the same
 * length.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class ShowTitleAdapter extends CommonNavigatorAdapter {

final ShowFragment fragment;
    ShowTitleAdapter(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        // getCount bounds index by titles.size(), so this lookup stays inside the list as long as
        // titles does not shrink between the two calls.
        clipPagerTitleView.setText(fragment.titles.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        // getDimension returns the dimen already scaled to pixels for the current screen density.
        clipPagerTitleView.setTextSize((fragment.context.getResources().getDimension(R.dimen.dimen_19_dip)));
        // Each title gets its own listener with its index captured, so tapping title 2 always
        // moves the pager to page 2.
        clipPagerTitleView.setOnClickListener(new ShowTitleClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The indicator uses the same red as the title clip colour.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }
}
