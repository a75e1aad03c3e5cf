/*
 * Finishes phone binding. On a response whose code is 0, it toasts success, marks the activity
 * logged in, saves the raw response, token and login flag to preferences, posts a "login" event,
 * refreshes the local user and opens MainActivity.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.widget.Toast;

import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

class PhoneBindCallback implements ResultCallback {
    final BundlePhoneActivity activity;
    final String token;

    PhoneBindCallback(BundlePhoneActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(String result) {
        int code = JsonParser.getCode(result);
        // Any other code is ignored without a message, and so is any error.
        if (code == 0) {
            Toast.makeText(activity.context, "手机号绑定成功", Toast.LENGTH_SHORT).show();

            LogUtil.log("获取用户信息" + result);
            activity.isLoggedIn = true;
            // The whole response string is stored as user_info, while the token is the one passed
            // to the constructor, not one read from the response.
            SpUtils.put(activity.context, "user_info", result);
            SpUtils.put(activity.context, "token", token);
            SpUtils.put(activity.context, "is_login", true);
            AppSingleton.getInstance().post("login");
            activity.refreshLocalUser();
            LogUtil.log("跳转mainactivity");
            Intent intent = new Intent(activity.context, MainActivity.class);
            intent.putExtra("index", 0);
            intent.putExtra("show_pay", 0);
            activity.context.startActivity(intent);
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onComplete() {

    }
}
