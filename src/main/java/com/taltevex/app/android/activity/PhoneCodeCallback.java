/*
 * Reacts to the verification-code request. Success disables the get-code view and posts the
 * activity's countdown runnable on its handler. An error with code 1002 shows a dialog whose
 * commit closes the activity through DialogFinishListener, and any other error toasts the server's
 * message.
 */
package com.taltevex.app.android.activity;

import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.RegisterDialog;

class PhoneCodeCallback implements ResultCallback {
    final BundlePhoneActivity activity;

    PhoneCodeCallback(BundlePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log(response);
        activity.getCodeView.setEnabled(false);
        activity.handler.post(activity.countdownRunnable);
    }

    @Override
    public void onError(String result) {
        int code = JsonParser.getCode(result);
        // The dialog's hint says the user is already registered by phone and its commit button
        // offers to go and log in.
        if (code == 1002) {
            RegisterDialog dialog = new RegisterDialog(activity.context, R.style.dialog)
                    .setCommitText("去登录")
                    .setHintText("您已是手机注册用户，请用手机登录")
                    .setImageRes(R.drawable.no_share);
            dialog.setListener(new DialogFinishListener(this));
            dialog.show();
        } else {
            Toast.makeText(activity.context, JsonParser.getMsg(result), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {

    }
}
