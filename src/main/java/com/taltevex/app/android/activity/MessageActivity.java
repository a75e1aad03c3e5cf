/*
 * Builds a two-tab screen: a ViewPager backed by MessagePagerAdapter, with a MagicIndicator tab
 * bar driven by a CommonNavigator and MessageTabAdapter. The page change listener is attached in
 * initData and the pager adapter is set in initViews. initViews uses the viewPager that initData
 * looks up, so initData has to run first.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.taltevex.app.android.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MessageActivity extends BaseActivity {
    private ImageView finishView;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private int selectedIndex;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
    private int currentPage = 1;
    private String keyword = "";
    /**
     * Holds two entries, one per tab, added in initData.
     */
    List<String> tabTitles = new ArrayList<>();
    PagerAdapter pagerAdapter = new MessagePagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new MessagePageChangeListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabTitles.add("");
        tabTitles.add("");
        finishView = (ImageView) findViewById(R.id.activity_message_finish);
        magicIndicator = (MagicIndicator) findViewById(R.id.activity_message_magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.activity_message_vp);
        viewPager.addOnPageChangeListener(pageChangeListener);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's full width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new MessageTabAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initViews() {
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_message_finish:
                finish();
                break;

        }
    }
}
