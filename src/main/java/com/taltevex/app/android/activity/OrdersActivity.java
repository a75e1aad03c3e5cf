/*
 * Shows orders split into four status tabs ("全部", "已付款", "已结算", "已失效"). The tabs are shown through
 * a MagicIndicator title bar, a RadioGroup and a ViewPager, and the calendar button filters by a
 * chosen month. The pager adapter, page-change listener, title adapter, radio listener and month
 * listener are separate classes that get this activity. They share its package-visible state:
 * tabTitles, selectedIndex, selectedTabPosition, currentPage and selectedDate.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltevex.app.android.R;
import com.taltevex.app.android.view.CalendarDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class OrdersActivity extends BaseActivity {

    MagicIndicator magicIndicator;
    ViewPager viewPager;

    private RadioGroup tabGroup;
    private ImageView finishImage;
    private ImageView calendarSelectImage;

    int selectedIndex;
    int currentPage = 1;

    /**
     * Empty means no month filter is set. OrdersFilterListener receives the month picked in the
     * calendar dialog.
     */
    String selectedDate = "";

    /**
     * Position 0 to 3 in this list is the tab index. The list is filled in initData before
     * OrdersTitleAdapter is created.
     */
    List<String> tabTitles = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Stays -1 until initViews sets it to 0.
     */
    int selectedTabPosition = -1;

    /**
     * These helpers are created when the activity object is constructed, before initData has found
     * any views.
     */
    private RadioGroup.OnCheckedChangeListener tabCheckListener = new OrdersRadioListener(this);

    PagerAdapter pagerAdapter = new OrdersPagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new OrdersPageChangeListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_orders;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabTitles.add("全部");
        tabTitles.add("已付款");
        tabTitles.add("已结算");
        tabTitles.add("已失效");

        calendarSelectImage = findViewById(R.id.activity_orders_calendar_select);
        finishImage = findViewById(R.id.activity_orders_finish);

        magicIndicator = findViewById(R.id.activity_orders_magic_indicator);
        viewPager = findViewById(R.id.activity_orders_vp);
        tabGroup = findViewById(R.id.activity_orders_rg);


        viewPager.addOnPageChangeListener(pageChangeListener);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new OrdersTitleAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initViews() {
        selectedTabPosition = 0;
        // The listener is attached before the first button is checked, so checking it triggers the
        // listener for tab 0.
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void initListeners() {
        calendarSelectImage.setOnClickListener(this);
        finishImage.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_orders_finish:
                finish();
                break;
            case R.id.activity_orders_calendar_select:
                CalendarDialog calendarDialog = new CalendarDialog(this);
                calendarDialog.setMode(1);
                calendarDialog.setDialogHeight(80);

                // The chosen month reaches OrdersFilterListener, which holds this activity.
                calendarDialog.setMonthPickerListener(new OrdersFilterListener(this));

                calendarDialog.show();

                break;
        }
    }
}
