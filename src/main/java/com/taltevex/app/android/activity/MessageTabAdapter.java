package com.taltevex.app.android.activity;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class MessageTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2 {

    final MessageActivity activity;

    MessageTabAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Tab count and titles come from tabTitles, the same list MessagePagerAdapter counts. Tabs and
     * pages therefore share indexes.
     */
    @Override
    public int a() {
        return this.activity.tabTitles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d a(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.a((String) this.activity.tabTitles.get(index));
        clipPagerTitleView.a(Color.parseColor("#333333"));
        clipPagerTitleView.b(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.a(this.activity.context.getResources().getDimension(R.dimen.dimen_19_dip));
        // The listener captures index, so a tap selects the pager page this title was built for.
        clipPagerTitleView.setOnClickListener(new MessageTabClickListener(this, index));
        LogUtil.log("在这个赋值了" + index);
        return clipPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2 a(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.c(1);
        // A single-entry color array gives the indicator one fixed red, #FF0000.
        linePagerIndicator.a(new Integer[]{Integer.valueOf(Color.parseColor("#FF0000"))});
        return linePagerIndicator;
    }
}
