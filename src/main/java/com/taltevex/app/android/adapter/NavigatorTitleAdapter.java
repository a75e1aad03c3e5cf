/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator, with
 * one clip-coloured title per string in the list. Each title view gets its own TitleClickListener
 * holding its index. That listener reads this adapter's listener field only at tap time, so
 * setListener may be called before or after the views are built.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Color;

import com.taltevex.app.android.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class NavigatorTitleAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private Context context;
    /**
     * Package-private so that TitleClickListener can read it; while it is null, title taps do
     * nothing.
     */
    OnTitleClickListener listener;

    public NavigatorTitleAdapter(List<String> list, Context context) {
        this.context = context;
        titles = list;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(titles.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        // The size is read through this.context rather than the context argument, and getDimension
        // returns the value already converted to pixels for the current display.
        clipPagerTitleView.setTextSize(this.context.getResources().getDimension(R.dimen.dimen_19_dip));
        clipPagerTitleView.setOnClickListener(new TitleClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the width of the title text rather than to the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#FF0000"));
        return indicator;
    }

    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleClickListener {
        void onTitleClick(int index);
    }
}
