/*
 * Handles the response of BundlePhoneActivity's phone-binding request. A response code of 0
 * carries a token that is saved and then used to fetch user info. An error with code 1007 opens a
 * RegisterDialog, and any other error is shown as a toast. Every path makes the commit button
 * clickable again.
 */
package com.taltevex.app.android.activity;

import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.RegisterDialog;

class BindPhoneCallback implements ResultCallback {
    final BundlePhoneActivity activity;

    BindPhoneCallback(BundlePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtil.log("onSuccess" + data);
        int code = JsonParser.getCode(data);
        // Only code 0 counts as success; any other code leaves the stored token and user info
        // untouched.
        if (code == 0) {
            String token = JsonParser.optDataString(data, "token");
            SpUtils.put(activity.context, "token", token);
            activity.fetchUserInfo(token);
        }
        activity.commitView.setClickable(true);
    }

    @Override
    public void onComplete() {
        LogUtil.log("onError");
        activity.commitView.setClickable(true);
    }

    @Override
    public void onError(String errorMsg) {
        LogUtil.log("onFail" + errorMsg);
        // The error text is parsed as JSON so that its code and message can be read.
        int code = JsonParser.getCode(errorMsg);
        if (code == 1007) {
            RegisterDialog dialog = new RegisterDialog(activity.context, R.style.dialog)
                    .setCommitText("").setHintText("").setImageRes(R.drawable.no_share);
            dialog.setListener(new DismissDialogCallback(this));
            dialog.show();

        } else {
            Toast.makeText(activity.context, JsonParser.getMsg(errorMsg), Toast.LENGTH_SHORT).show();
        }
        activity.commitView.setClickable(true);
    }
}
