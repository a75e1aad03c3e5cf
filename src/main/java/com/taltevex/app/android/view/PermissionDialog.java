/*
 * A centred, wrap-size dialog with one settings control, which neither an outside touch nor the
 * back key can dismiss. A tap on the control is passed to the listener together with the dialog,
 * and nothing here dismisses the dialog, so closing it is left to that listener.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltevex.app.android.R;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    private String messageText;
    private TextView titleView, messageView, settingView;
    private PermissionDialogListener listener;
    private Context context;

    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    public PermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PermissionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PermissionDialog setMessage(String message) {
        messageText = message;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // With setCancelable(false) the back key is ignored as well, leaving only an explicit
        // dismiss call to close the dialog.
        setCancelable(false);
        setContentView(R.layout.dialog_permission);
        TextView settingView = findViewById(R.id.dialog_permission_setting);
        settingView.setOnClickListener(this);
    }


    private int dpToPx(float dp) {
        float density;
        density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_permission_setting:
                // The dialog is passed along so the listener can dismiss it once it has acted on
                // the tap.
                if (listener != null) {
                    listener.onSettingClick(this);
                }

                break;
        }
    }

    /**
     * Returns Dialog rather than PermissionDialog, so further chained setters need a cast.
     */
    public Dialog setPermissionListener(PermissionDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PermissionDialogListener {
        void onSettingClick(Dialog dialog);
    }
}
