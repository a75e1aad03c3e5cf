/*
 * Inflates its own layout in onCreate and then builds and shows a separate CalendarDialog from the
 * stored activity. That picker has the item at index 1 selected, bottom gravity, and a
 * PickerItemListener that receives picks. Only the themed constructor stores the activity that
 * initPicker passes on.
 */
package com.taltevex.app.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.taltevex.app.android.R;

public class PickerDialog extends Dialog {

    private Context context;
    private cn.addapp.pickers.picker.WheelPicker picker;
    private Activity activity;

    public PickerDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public PickerDialog(@NonNull Context context, int themeResId,Activity activity) {
        super(context, themeResId);
        this.context=context;
        this.activity=activity;
    }

    protected PickerDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickers);
        initPicker();
    }

    private void initPicker() {
        // The picker is held only in this local variable and is shown straight away during
        // onCreate, so every creation of this dialog opens a new one.
        final CalendarDialog picker = new CalendarDialog(activity);
        picker.setSelectedIndex(1);
        picker.setGravity(Gravity.BOTTOM);
        picker.setOnItemPickListener(new PickerItemListener(this));
        picker.show();
    }
}
