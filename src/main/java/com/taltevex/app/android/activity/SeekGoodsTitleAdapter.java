/*
 * Builds the goods search tab strip, with one clip title per entry in activity.titles and a red
 * line indicator. Each title's clicks go to a GoodsTabClickListener for its index, which moves the
 * pager and handles the price sort. This adapter and GoodsPagerAdapter both count activity.titles,
 * so tabs and pages stay aligned.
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

class SeekGoodsTitleAdapter extends CommonNavigatorAdapter {

    final SeekGoodsActivity activity;

    SeekGoodsTitleAdapter(SeekGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(activity.titles.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        // ClipPagerTitleView draws the text grey and reveals this red clip colour as its title
        // becomes selected during a scroll.
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        // Each title gets a listener bound to its own index.
        clipPagerTitleView.setOnClickListener(new GoodsTabClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#FF0000"));
        return indicator;
    }
}
