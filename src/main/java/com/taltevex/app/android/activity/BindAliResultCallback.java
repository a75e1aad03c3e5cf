/*
 * Handles the refreshed user info after an Alipay account is bound. It caches the raw JSON under
 * "user_info", shows a toast and replaces the activity's userData. When depositStatus is 0 it
 * returns result 200 to the caller; otherwise it opens DepositActivity with the bound Alipay
 * account.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.SpUtils;
import com.google.gson.Gson;

class BindAliResultCallback implements ResultCallback {
    final BundleAliActivity activity;

    BindAliResultCallback(BundleAliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        SpUtils.put(activity.context, "user_info", data);
        // The toast text is chosen from the userData held before it is replaced below, so it
        // reflects whether an Alipay account was set earlier.
        String toastText = TextUtils.isEmpty(activity.userData.getAlipay()) ? "" : "";
        Toast.makeText(activity.context, toastText, Toast.LENGTH_SHORT).show();
        activity.userData = new Gson().fromJson(data, UserInfo.class).getData();
        if (activity.depositStatus == 0) {
            activity.setResult(200);
            activity.finish();
        } else {
            Intent intent = new Intent(activity.context, DepositActivity.class);
            intent.putExtra("", activity.userData.getAlipay());
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String errorMsg) {

    }
}
