/*
 * Shows one brand's title and header image above four sort tabs in a ViewPager. initData reads the
 * "brand_id" extra and finds the views. initViews sets the title, loads the image with Picasso and
 * wires pagerAdapter and BrandTitleAdapter. initListeners adds BrandPageChangeListener. The
 * adapters and the listener are all built around this activity instance.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltevex.app.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * One brand's goods (extras "brand_id", "title", "img") under four sort tabs; tab 3 sorts by
 * price, its direction kept in priceDescending.
 */
public class BrandActivity extends BaseActivity {

    private ImageView finishView;
    private TextView titleView;
    private ImageView brandImage;
    MagicIndicator magicIndicator;
    ImageView sortTopView;
    ImageView sortBottomView;
    ViewPager viewPager;

    /**
     * Filled in initData. The order fixes the tab indexes, with the price tab at index 3.
     */
    List<String> tabTitles = new ArrayList<>();
    boolean priceDescending = false;
    Context pageContext = this;
    /**
     * 0 when no "brand_id" extra is given.
     */
    int brandId;
    int selectedIndex = 0;
    /**
     * Created with the activity object, before onCreate; it is attached to the pager only in
     * initViews.
     */
    PagerAdapter pagerAdapter = new BrandPagerAdapter(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabTitles.add("综合");
        tabTitles.add("销量");
        tabTitles.add("超优惠");
        tabTitles.add("券后价");
        brandId = getIntent().getIntExtra("brand_id", 0);

        finishView = (ImageView) findViewById(R.id.activity_brand_finish);
        titleView = (TextView) findViewById(R.id.activity_brand_title);
        brandImage = (ImageView) findViewById(R.id.activity_brand_img);
        magicIndicator = (MagicIndicator) findViewById(R.id.activity_brand_indicator);
        sortTopView = (ImageView) findViewById(R.id.activity_brand_sort_top);
        sortBottomView = (ImageView) findViewById(R.id.activity_brand_sort_bottom);
        viewPager = (ViewPager) findViewById(R.id.activity_brand_vp);
    }

    @Override
    protected void initViews() {
        titleView.setText(getIntent().getStringExtra("title"));
        String img = getIntent().getStringExtra("img");
        // Skips loading for a null or empty URL, which leaves the layout's own image in place.
        if (!TextUtils.isEmpty(img)) {
            Picasso.get().load(img).into(brandImage);
        }
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs across the indicator's full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new BrandTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new BrandPageChangeListener(this));
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_brand_finish) {
            finish();
        }
    }
}
