/*
 * Builds the supermarket sub-category title strip for TmallFragment from data group 3: one clip
 * title per entry, all the same size, and a line indicator with a set width. Each title carries a
 * TmallSuperTitleClickListener with its index, which reloads supermarketRecycler and moves
 * supermarketIndicator. The list is the one loadBrandGoods reads as group 3's sub-categories, so
 * title index and goods index match.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.SuperBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class TmallSuperTitleAdapter extends CommonNavigatorAdapter {
    final TmallFragment fragment;
    final List<SuperBean.DataBean.SubCatesBean> subCates;
    TmallSuperTitleAdapter(TmallFragment fragment, List<SuperBean.DataBean.SubCatesBean> subCates) {
        this.fragment = fragment;
        this.subCates = subCates;
    }

    @Override
    public int getCount() {
        return subCates.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(subCates.get(index).getSub_cate_name());
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        // Every title uses dimen_22_dip, the size the brand strip gives only to its first title.
        clipPagerTitleView.setTextSize((fragment.context.getResources().
                getDimension(R.dimen.dimen_22_dip)));
        // Padding is a raw 10 pixels on each side rather than a dimen resource, so it does not
        // scale with density: it is 10 px at density 1 and still 10 px at density 3.
        clipPagerTitleView.setPadding(10, 0, 10, 0);
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setOnClickListener(new TmallSuperTitleClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(3);
        // The value comes from dimen_30_dip, and mode 3 differs from the MODE_WRAP_CONTENT used by
        // the brand and show indicators.
        indicator.setLineWidth(fragment.context.getResources().getDimension(R.dimen.dimen_30_dip));
        // The indicator uses the same colour as the title clip colour, as the other strips do.
        indicator.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }
}
