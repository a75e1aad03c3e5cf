/*
 * Turns a month picked in the calendar dialog into a year-month string and reloads the commission
 * list for that month, after clearing the activity's show-all flag.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.CalendarDialog;

class MonthSelectListener implements CalendarDialog.MonthPickerListener {
    final CommissionActivity activity;

    MonthSelectListener(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthSelected(int year, String month) {
        LogUtil.log(year + "   " + month);
        activity.selectAll = false;
        // the month label carries a trailing unit character, which is cut off
        String time = year + "-" + month.substring(0, month.length() - 1);
        activity.loadCommissions(activity.selectAll, time, 1);
    }
}
