/*
 * Closes the phone-binding screen from the dialog: a commit dismisses the dialog first, then
 * finishes the activity held by the owning PhoneCodeCallback.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;

import com.taltevex.app.android.view.RegisterDialog;

class DialogFinishListener implements RegisterDialog.OnRegisterListener {
    final PhoneCodeCallback owner;

    DialogFinishListener(PhoneCodeCallback callback) {
        owner = callback;
    }

    @Override
    public void onCommit(Dialog dialog) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
