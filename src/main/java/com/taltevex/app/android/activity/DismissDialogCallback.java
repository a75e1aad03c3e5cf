/*
 * Commit listener for the RegisterDialog that BindPhoneCallback shows on error code 1007. Pressing
 * commit dismisses the dialog passed in.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;

import com.taltevex.app.android.view.RegisterDialog;

class DismissDialogCallback implements RegisterDialog.OnRegisterListener {
    final BindPhoneCallback callback;

    DismissDialogCallback(BindPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCommit(Dialog dialog) {
        dialog.dismiss();
    }
}
