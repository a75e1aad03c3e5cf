/*
 * Shows a centered, full-width dialog with a hint and two actions: one closes it, the other
 * notifies an OnSeekListener. The hint must be set before show(), since onCreate applies it only
 * once. The listener is read at tap time, so it can be attached later. setListener returns the
 * dialog for chaining.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltevex.app.android.R;

public class SeekDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String hintText;
    private TextView tvHint;
    private TextView tvDismiss;
    private TextView tvSeek;

    private OnSeekListener listener;

    public interface OnSeekListener {
        void onSeek();
    }


    public SeekDialog(@NonNull Context context) {
        super(context);
    }

    public SeekDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    protected SeekDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SeekDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        setContentView(R.layout.dialog_seek);
        tvHint = findViewById(R.id.dialog_seek_tv_hint);
        tvDismiss = findViewById(R.id.dialog_seek_tv_dismiss);
        tvSeek = findViewById(R.id.dialog_seek_tv_seek);
        // TextUtils.isEmpty treats both null and an empty string as absent, so either one keeps
        // the layout's default hint.
        if (!TextUtils.isEmpty(hintText)) tvHint.setText(hintText);
        tvDismiss.setOnClickListener(this);
        tvSeek.setOnClickListener(this);
    }

    /**
     * dp转px
     *
     * @param dpVal density pixel
     * @return 实际px
     */
    private int dp2px(float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (density * dpVal + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_seek_tv_dismiss:
                dismiss();
                break;
            case R.id.dialog_seek_tv_seek:
                // With no listener set, the seek tap does nothing and the dialog stays open; with
                // one set, onSeek runs before dismiss.
                if(listener != null){
                    listener.onSeek();
                    dismiss();
                }
                break;
        }
    }

    /**
     * The return type is Dialog, so a chain continued after this call reaches only Dialog methods
     * such as show(), not setHintText.
     */
    public Dialog setListener(OnSeekListener listener) {
        this.listener = listener;
        return this;
    }
}
