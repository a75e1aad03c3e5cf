/*
 * Builds the tab strip for BrandActivity's magic indicator. It creates one ClipPagerTitleView per
 * entry in tabTitles, each with its own BrandTabClickListener, plus a single line indicator. The
 * title count and text are read from tabTitles on every call.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class BrandTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final BrandActivity activity;

    BrandTitleAdapter(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
        simplePagerTitleView.setText(activity.tabTitles.get(index));
        // The clip colour paints the part of the title covered by the moving selection, and the
        // text colour paints the rest.
        simplePagerTitleView.setTextColor(Color.parseColor(""));
        simplePagerTitleView.setClipColor(Color.parseColor(""));
        simplePagerTitleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        simplePagerTitleView.setOnClickListener(new BrandTabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor(""));
        return indicator;
    }

}
