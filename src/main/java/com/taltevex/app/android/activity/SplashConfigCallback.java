/*
 * Handles the startup configuration request of SplashActivity. A successful reply may carry new
 * API and pay hosts, which are saved to SpUtils and also written to the static ApiUrls fields.
 * Completion or error then moves on to MainActivity, unless the activity is already finishing
 * because SplashHandler opened MainActivity first.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.taltevex.app.android.bean.ConfigBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.google.gson.Gson;

class SplashConfigCallback implements ResultCallback {
    final SplashActivity activity;

    SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        Gson gson = new Gson();
        ConfigBean configBean = gson.fromJson(data, ConfigBean.class);
        ConfigBean.DataBean dataBean = configBean.getData();
        // Each host is applied only when it is present and non-empty, so a reply without one keeps
        // the value set before.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getApi_host())) {
            SpUtils.put(activity.context, "url", dataBean.getApi_host());
            ApiUrls.apiHost = dataBean.getApi_host();
        }
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getPay_host())) {
            SpUtils.put(activity.context, "pay_host", dataBean.getPay_host());
            ApiUrls.payHost = dataBean.getPay_host();
        }
        LogUtil.log(data + "");

    }

    @Override
    public void onComplete() {
        // The countdown may already have opened MainActivity.
        if (activity.isFinishing()) {
            return;
        }
        LogUtil.log("跳转mainactivity");
        activity.startActivity(new Intent(activity.context, MainActivity.class));
        activity.finish();

    }

    @Override
    public void onError(String errorMsg) {
        // The same guard as in onComplete, so the error path also opens MainActivity at most once.
        if (activity.isFinishing()) {
            return;
        }
        LogUtil.log("跳转mainactivity");
        activity.startActivity(new Intent(activity.context, MainActivity.class));
        activity.finish();
    }
}
