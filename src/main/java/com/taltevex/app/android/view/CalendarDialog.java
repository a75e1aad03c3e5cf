/*
 * Month chooser, with an optional year wheel. Its look and initial month are set through setters,
 * and onCreate applies them once. Its confirm button reports the picked values to up to two
 * listeners. Both wheels are always built in onCreate; the year wheel is only hidden when mode is
 * not 1. The month wheel's value is the index into months, so the label is months[value].
 */
package com.taltevex.app.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.taltevex.app.android.R;

import java.util.Calendar;

import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * Month picker: a month wheel ("1月".."12月"), plus a year wheel (this year and the four before)
 * in mode 1. Confirm hands the pick to the month listener as (year, "N月") and to the item
 * listener as (month index, "N月").
 */
public class CalendarDialog extends Dialog implements View.OnClickListener {

    private static final int YEARS = 5;

    private final Activity activity;
    private int mode;
    private int gravity;
    private int titleColor;
    private int selectedColor;
    private int heightPercent;
    /**
     * Defaults to the current month, 0-based, matching the month wheel's range of 0 to 11.
     */
    private int selectedIndex = Calendar.getInstance().get(Calendar.MONTH);
    private MonthPickerListener monthPickerListener;
    private OnItemPickListener<String> itemPickListener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private final String[] months = new String[12];
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);

    public CalendarDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
    }

    /** 1 shows the year wheel too. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Like every setter here, this works only if called before the first show, because onCreate
     * reads the fields once. A value of 0 keeps the window's own gravity.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * As with the selected color, 0 means unset and keeps the layout's color.
     */
    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    /** Height in percent of the screen height. */
    public void setDialogHeight(int percent) {
        heightPercent = percent;
    }

    /** Month index (0 = January) shown first. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setMonthPickerListener(MonthPickerListener listener) {
        monthPickerListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<String> listener) {
        itemPickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (heightPercent > 0) {
            // Multiplying before dividing keeps integer precision: 1920 px at 40 percent gives
            // 76800 / 100 = 768 px. A percent of 0 or less keeps the layout's height.
            params.height = activity.getResources().getDisplayMetrics().heightPixels * heightPercent / 100;
        }
        window.setAttributes(params);
        if (gravity != 0) {
            window.setGravity(gravity);
        }
        TextView titleView = findViewById(R.id.dialog_calendar_title);
        TextView confirmView = findViewById(R.id.dialog_calendar_confirm);
        if (titleColor != 0) titleView.setTextColor(titleColor);
        if (selectedColor != 0) confirmView.setTextColor(selectedColor);
        confirmView.setOnClickListener(this);
        findViewById(R.id.dialog_calendar_cancel).setOnClickListener(this);

        yearPicker = findViewById(R.id.dialog_calendar_year);
        // With YEARS = 5 the wheel runs from thisYear - 4 to thisYear and starts at thisYear.
        // Wrapping is off, so it stops at both ends.
        yearPicker.setMinValue(thisYear - YEARS + 1);
        yearPicker.setMaxValue(thisYear);
        yearPicker.setValue(thisYear);
        yearPicker.setWrapSelectorWheel(false);
        // When hidden, its value stays thisYear, and that is the year onMonthSelected receives.
        yearPicker.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

        monthPicker = findViewById(R.id.dialog_calendar_month);
        // The value range 0 to 11 indexes these labels, so the value read on confirm maps straight
        // to months[value].
        monthPicker.setDisplayedValues(months);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(months.length - 1);
        monthPicker.setValue(selectedIndex);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_calendar_confirm) {
            // Cancel, or any other view, skips both listeners and only dismisses.
            int index = monthPicker.getValue();
            if (monthPickerListener != null) {
                monthPickerListener.onMonthSelected(yearPicker.getValue(), months[index]);
            }
            if (itemPickListener != null) {
                // The item listener gets the 0-based index, so March arrives as 2 with "3月".
                itemPickListener.onItemPicked(index, months[index]);
            }
        }
        dismiss();
    }

    public interface MonthPickerListener {
        void onMonthSelected(int year, String month);
    }
}
