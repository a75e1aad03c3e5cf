/*
 * Supplies the tab strip of a MagicIndicator CommonNavigator for AreaGoodsActivity: one
 * ClipPagerTitleView per entry in the activity's tabTitles list, with grey text that is clipped to
 * red as the indicator passes over it, plus a red line indicator sized to each title's content.
 * Each title gets a SortTabClickListener holding this adapter and the tab index, so taps are
 * handled there. The list is read on every call, so changes to tabTitles appear only once the
 * navigator rebuilds its titles.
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

class AreaGoodsTitleAdapter extends CommonNavigatorAdapter{
    final AreaGoodsActivity activity;

    AreaGoodsTitleAdapter(AreaGoodsActivity activity){
        this.activity=activity;
    }
    @Override
    public int getCount() {
        // The count follows tabTitles, so the indexes passed to getTitleView always fall within
        // that list.
        return activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);
        pagerTitleView.setText(activity.tabTitles.get(index));
        pagerTitleView.setTextColor(Color.parseColor("#333333"));
        pagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        pagerTitleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        pagerTitleView.setOnClickListener(new SortTabClickListener(this, index));
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#ff1b3c"));
        return indicator;
    }
}
