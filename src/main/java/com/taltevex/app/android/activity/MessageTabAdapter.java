/*
 * Builds the tab strip for MessageActivity's magic indicator, with one title per entry in
 * tabTitles. Each title is a clip-style view with dark text and a red clip colour. Tapping a title
 * selects the matching ViewPager page through MessageTabClickListener, and a single red line marks
 * the current tab.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class MessageTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final MessageActivity activity;

    MessageTabAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // MessagePagerAdapter's getCount reads the same tabTitles list, so tabs and pages stay
        // equal in number.
        return this.activity.tabTitles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(this.activity.tabTitles.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setTextSize(this.activity.context.getResources().getDimension(R.dimen.dimen_19_dip));
        // The listener captures index, so each title always selects the page at its own position.
        clipPagerTitleView.setOnClickListener(new MessageTabClickListener(this, index));
        LogUtil.log("在这个赋值了" + index);
        return clipPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // With one colour given, the line is the same red under every tab.
        linePagerIndicator.setColors(new Integer[]{Integer.valueOf(Color.parseColor("#FF0000"))});
        return linePagerIndicator;
    }
}
