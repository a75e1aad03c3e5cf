/*
 * When a month is picked in the calendar dialog, it stores the year and month as the activity's
 * selected date and resets currentPage to 0. It then rebuilds the order pages by setting the pager
 * adapter again, returns to the tab that was showing and syncs the indicator.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.CalendarDialog;

class OrdersFilterListener implements CalendarDialog.MonthPickerListener{
    final OrdersActivity activity;

    OrdersFilterListener(OrdersActivity activity){
        this.activity=activity;
    }
    @Override
    public void onMonthSelected(int year, String selectTitle) {
        LogUtil.log(year + "   " + selectTitle.substring(0,selectTitle.length()-1));
        activity.currentPage = 0;
        // The title's last character is dropped before it is joined to the year with a hyphen, so
        // selectTitle must not be empty: substring(0, -1) throws.
        activity.selectedDate = year + "-" + selectTitle.substring(0,selectTitle.length()-1);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.selectedTabPosition);
        activity.magicIndicator.onPageSelected(activity.selectedTabPosition);
    }
}
