/*
 * Shows a paged list of settled commission records in a RecyclerView and lets the user filter by
 * month or return to the unfiltered list. initData binds the views, initViews attaches a vertical
 * LinearLayoutManager and requests page 1, and initListeners routes taps on four views to onClick.
 * Every request goes through loadCommissions, which gives a CommissionCallback the activity, the
 * filter flag and the month.
 */
package com.taltevex.app.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.view.CalendarDialog;
import com.taltevex.app.android.view.HintDialog;

public class CommissionActivity extends BaseActivity {


    private ImageView finishIcon;
    private ImageView calendarIcon;
    private ImageView errorIcon;
    RecyclerView recyclerView;
    TextView allTab;
    TextView priceText;
    /**
     * Filter flag for loadCommissions. It starts true, and the all tab sets it back to true;
     * loadCommissions turns true into status 1 and false into status 0.
     */
    boolean selectAll = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commission;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.activity_commission_rv);
        allTab = (TextView) findViewById(R.id.activity_commission_all);
        priceText = (TextView) findViewById(R.id.activity_commission_price);
        calendarIcon = (ImageView) findViewById(R.id.activity_commission_ic_calendar);
        finishIcon = (ImageView) findViewById(R.id.activity_commission_finish);
        errorIcon = (ImageView) findViewById(R.id.activity_commission_iv_error);
    }

    @Override
    protected void initViews() {
        // Depends on recyclerView having been bound in initData, so initData must run before this.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Initial load: selectAll true and an empty month give status 1, page 1, 20 rows per page.
        loadCommissions(selectAll, "", 1);
    }

    /**
     * The selectAll parameter shadows the field, so callers pass the filter explicitly and the
     * field is not read here; the page size is fixed at 20.
     */
    final void loadCommissions(boolean selectAll, String month, int page) {
        int status = selectAll ? 1 : 0;
        // The callback receives the activity along with the same filter and month that were sent
        // in the request.
        ApiClient.getSettleList(status, month, page, 20, new CommissionCallback(this, selectAll, month));
    }


    @Override
    protected void initListeners() {
        calendarIcon.setOnClickListener(this);
        allTab.setOnClickListener(this);
        finishIcon.setOnClickListener(this);
        errorIcon.setOnClickListener(this);
    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_commission_ic_calendar:
                CalendarDialog dialog = new CalendarDialog(this);
                dialog.setMode(1);
                dialog.setGravity(Gravity.BOTTOM);
                dialog.setTitleColor(Color.parseColor(""));
                dialog.setSelectedColor(Color.parseColor(""));
                // The calendar opens in mode 1 at the bottom of the screen, and a
                // MonthSelectListener bound to this activity receives the picked month.
                dialog.setMonthPickerListener(new MonthSelectListener(this));
                dialog.show();
                break;
            case R.id.activity_commission_all:
                // The all tab resets the filter and reloads from page 1 with no month.
                selectAll = true;
                loadCommissions(selectAll, "", 1);
                break;
            case R.id.activity_commission_finish:
                finish();
                break;
            case R.id.activity_commission_iv_error:
                // Shows a fixed hint explaining that these records are commission income from
                // orders whose receipt has been confirmed.
                new HintDialog(context, R.style.dialog)
                        .setHintText("这里的结算佣金记录是确认收货的订单佣金收益。")
                        .show();
                break;
            default:
                break;
        }

    }
}
