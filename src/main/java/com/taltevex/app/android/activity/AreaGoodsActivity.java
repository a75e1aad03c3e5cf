/*
 * Shows one list of goods split into four sort tabs: a title indicator sits above a ViewPager.
 * initData reads the intent extras and finds the views. initViews attaches pagerAdapter to the
 * pager and AreaGoodsTitleAdapter to the indicator, and initListeners adds
 * AreaGoodsPageChangeListener. The adapters and the listener are all built around this one
 * activity instance.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one home entry (area type, category, banner, today's new or a PDD option) under four
 * sort tabs. The pages are chosen by AreaGoodsPagerAdapter from the extras "type", "cate_id",
 * "banner_id", "opt_id" and "status"; tab 3 sorts by price, its direction kept in priceDescending.
 */
public class AreaGoodsActivity extends BaseActivity {

    private ImageView finishView;
    private TextView titleView;
    MagicIndicator magicIndicator;
    ImageView sortTopView;
    ImageView sortBottomView;
    ViewPager viewPager;

    /**
     * Filled in initData. The order fixes the tab indexes, with the price tab at index 3.
     */
    List<String> tabTitles = new ArrayList<>();
    /** Price sort direction of tab 3: true asks for the descending page (index 4). */
    boolean priceDescending = false;
    /**
     * True only when the "type" extra is present.
     */
    boolean hasType;
    Context pageContext = this;
    String goodsType;
    String cateId;
    String optId;
    String bannerId;
    /**
     * 0 when the caller sends no "status" extra.
     */
    int status;
    int selectedIndex = 0;
    /**
     * Created with the activity object, before onCreate runs; it reaches the pager only in
     * initViews.
     */
    PagerAdapter pagerAdapter = new AreaGoodsPagerAdapter(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_area_goods;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabTitles.add("综合");
        tabTitles.add("销量");
        tabTitles.add("超优惠");
        tabTitles.add("券后价");
        status = getIntent().getIntExtra("status", 0);
        goodsType = getIntent().getStringExtra("type");
        // Only type gets a presence flag; cate_id, opt_id and banner_id are simply null when
        // absent.
        hasType = goodsType != null;
        cateId = getIntent().getStringExtra("cate_id");
        optId = getIntent().getStringExtra("opt_id");
        bannerId = getIntent().getStringExtra("banner_id");

        finishView = (ImageView) findViewById(R.id.activity_area_goods_finish);
        titleView = (TextView) findViewById(R.id.activity_area_goods_title);
        magicIndicator = (MagicIndicator) findViewById(R.id.activity_area_goods_indicator);
        sortTopView = (ImageView) findViewById(R.id.activity_area_goods_sort_top);
        sortBottomView = (ImageView) findViewById(R.id.activity_area_goods_sort_bottom);
        viewPager = (ViewPager) findViewById(R.id.activity_area_goods_vp);
    }

    @Override
    protected void initViews() {
        titleView.setText(getIntent().getStringExtra("title"));
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs across the indicator's full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new AreaGoodsTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new AreaGoodsPageChangeListener(this));
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_area_goods_finish) {
            finish();
        }
    }
}
