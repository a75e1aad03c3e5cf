/*
 * Dialog that inflates dialog_loading and uses the shared dialog theme unless another theme is
 * given.
 */
package com.taltevex.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.taltevex.app.android.R;

/**
 * Small "loading" dialog: a spinner with a line of text. Back cancels it, an outside tap does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, R.style.dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Set in onCreate, so it applies from the first show. Cancelable stays at Dialog's
        // default.
        setCanceledOnTouchOutside(false);
    }
}
