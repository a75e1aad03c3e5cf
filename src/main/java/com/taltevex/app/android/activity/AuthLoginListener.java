/*
 * Receives the TradeUtil login result started by AuthDialogCallback. On success it opens the
 * authorization web page, using that callback's activity and URL. On failure it shows the message
 * in a long toast and logs it.
 */
package com.taltevex.app.android.activity;

import android.util.Log;
import android.widget.Toast;

import com.taltevex.app.android.util.TradeUtil;

class AuthLoginListener implements TradeUtil.LoginListener {
    final AuthDialogCallback dialogCallback;

    AuthLoginListener(AuthDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onLoginSuccess() {
        dialogCallback.activity.openAuthWeb(dialogCallback.url);
    }

    @Override
    public void onLoginFailure(int code, String msg) {
        Toast.makeText(dialogCallback.activity, "" + msg, Toast.LENGTH_LONG).show();
        Log.e("Auth onFailure", "-----" + msg);
    }
}
