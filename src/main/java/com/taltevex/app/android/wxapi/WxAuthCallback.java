/*
 * Handles the outcome of the WeChat token request started by WXEntryActivity. On success it stores
 * the openid, unionid and access token through SpUtils; otherwise it shows a failure toast. In
 * every case it finishes the activity it was given.
 */
package com.taltevex.app.android.wxapi;

import android.widget.Toast;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

class WxAuthCallback implements ResultCallback {
    WXEntryActivity activity;

    WxAuthCallback(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("onSuccess");
        String accessToken = JsonParser.optJsonString(result, "access_token");
        String openid = JsonParser.optJsonString(result, "openid");
        String unionid = JsonParser.optJsonString(result, "unionid");
        LogUtil.log("openid   " + openid);
        SpUtils.putString(activity, "wx_openid", openid);
        SpUtils.putString(activity, "wx_unionid", unionid);
        SpUtils.putString(activity, "wx_token", accessToken);
        activity.finish();
    }

    @Override
    public void onComplete() {
        // onComplete shows the same failure toast as onError, so any path here other than
        // onSuccess is reported to the user as a failed authorization.
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError(String result) {
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        LogUtil.log("onFail" + result);
        activity.finish();
    }


}
