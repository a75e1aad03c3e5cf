/*
 * First step of phone login: on code 0 it reads the token from the response data, stores it, and
 * asks the activity to fetch the user detail with it, which LoginUserInfoCallback then handles.
 * Non-zero codes and completion do nothing here, and errors are only logged.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

class PhoneLoginCallback implements ResultCallback{
    final PhoneLoginActivity activity;

    PhoneLoginCallback(PhoneLoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        // the response carries the session token, so it is not logged
        LogUtil.log("onSuccess");
        int code = JsonParser.getCode(result);
        if (code == 0) {
            String token = JsonParser.optDataString(result, "token");
            SpUtils.put(activity.context, "token", token);
            activity.fetchUserData(token);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {
        LogUtil.log("onFail" + result);
    }
}
