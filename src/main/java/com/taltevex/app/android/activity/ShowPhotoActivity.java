/*
 * Shows three photo pages in a ViewPager under a MagicIndicator title bar. initData builds both,
 * and the pager adapter, page listener and title-click listener are given this activity.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.NavigatorTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ShowPhotoActivity extends BaseActivity {


    MagicIndicator magicIndicator;
    List<String> titles = new ArrayList<>();
    ViewPager viewPager;
    PagerAdapter pagerAdapter = new PhotoPagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

    private NavigatorTitleAdapter indicatorAdapter;
    Context context2;

    @Override
    protected int getLayoutResId() {
        // context2 is set as a side effect of this call. initData passes it to
        // NavigatorTitleAdapter, so it must already be set by then.
        context2 = this;
        return R.layout.activity_show_photo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Title order matches the pager positions 0 to 2.
        titles.add("爆款推荐");
        titles.add("圈粉鸡汤");
        titles.add("官方活动");
        magicIndicator = findViewById(R.id.activity_show_photo_magic_indicator);
        viewPager = findViewById(R.id.activity_show_photo_vp);

        // The adapter and page listener are attached before the navigator is built, and the title
        // adapter reads the titles list filled above.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        indicatorAdapter = new NavigatorTitleAdapter(titles,context2);
        indicatorAdapter.setListener(new PhotoThumbListener(ShowPhotoActivity.this));
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }


}
