package com.taltevex.app.android.activity;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class BrandTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2 {
    final BrandActivity activity;

    BrandTitleAdapter(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return activity.tabTitles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d a(Context context, final int index) {
        ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
        simplePagerTitleView.a((String) activity.tabTitles.get(index));
        simplePagerTitleView.a(Color.parseColor(""));
        simplePagerTitleView.b(Color.parseColor(""));
        simplePagerTitleView.a(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        simplePagerTitleView.setOnClickListener(new BrandTabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2 a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.c(1);
        indicator.a(Integer.valueOf(Color.parseColor("")));
        return indicator;
    }

}
