/*
 * Second step of phone login: it receives the user-detail response for the token that
 * PhoneLoginCallback obtained. On code 0 it stores the session, updates the activity and then
 * leaves the login screen. The token comes in from the caller and is saved again next to the user
 * JSON. Non-zero codes, completion and errors do nothing, so in those cases the user stays on the
 * login screen.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

class LoginUserInfoCallback implements ResultCallback {
    final String token;

    final PhoneLoginActivity activity;

    LoginUserInfoCallback(PhoneLoginActivity activity, String token){
        this.activity=activity;
        this.token = token;
    }
    @Override
    public void onSuccess(String result) {
        int code = JsonParser.getCode(result);
        if (code == 0) {
            LogUtil.log("获取用户信息" + result);
            // Login state and the cached user are stored before refreshLocalUser and
            // postLoginEvent are called.
            activity.isLoggedIn = true;
            SpUtils.put(activity.context, "user_info", result);
            SpUtils.put(activity.context, "is_login", true);
            SpUtils.put(activity.context, "token", token);
            activity.refreshLocalUser();
            activity.postLoginEvent();
            // Result code 200 is set before either exit path, so the screen that started login
            // receives it.
            activity.setResult(200);
            // no stored version code: open the main screen instead of just closing
            int versionCode = (int) SpUtils.get(activity.context, "version_code", -1);
            // -1 is the default returned when the "version_code" key is missing.
            if (versionCode == -1) {
                activity.index = 0;
                LogUtil.log("跳转mainactivity");
                Intent intent = new Intent(activity.context, MainActivity.class);
                intent.putExtra("index", activity.index);
                // In this branch the login activity is not finished; MainActivity opens on top of
                // it with index 0.
                activity.context.startActivity(intent);
            } else {
                activity.finish();
            }

        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {

    }
}
