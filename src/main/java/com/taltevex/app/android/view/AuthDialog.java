/*
 * Two-button dialog whose buttons are wired in onCreate. The confirm button calls onConfirm, any
 * other clicked view calls onCancel, and the listener is optional and set by chaining.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.taltevex.app.android.R;

/**
 * Asks the user to authorise Taobao before buying. Either button closes the dialog after the
 * listener has run.
 */
public class AuthDialog extends Dialog implements View.OnClickListener {

    private ConfirmListener listener;

    public AuthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Can be set before or after the dialog is shown, because onClick reads the field at click
     * time.
     */
    public AuthDialog setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth);
        // Not cancelable, so back presses and outside taps do nothing, and the listener always
        // learns which button closed the dialog.
        setCancelable(false);
        findViewById(R.id.dialog_auth_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_auth_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == R.id.dialog_auth_confirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
