/*
 * Handles the response to the verification-code request on the password screen. On success it
 * disables the get-code button and posts the activity's countdown runnable to its handler. An
 * error with a non-zero code shows the server's message as a short toast.
 */
package com.taltevex.app.android.activity;

import android.widget.Toast;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;

class ModifyPwdCallback implements ResultCallback{
    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        LogUtil.log("onSuccess  "+result);
        activity.getCodeButton.setEnabled(false);
        activity.handler.post(activity.countdownRunnable);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {
        LogUtil.log("onFail"+result);
        int code= JsonParser.getCode(result);
        // An error that still carries code 0 is only logged and shows no toast.
        if (code != 0) {
            String msg = JsonParser.getMsg(result);
            Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
