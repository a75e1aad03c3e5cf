/*
 * Receives the WeChat user profile, parses it with Gson and passes its fields to the activity's
 * updateUserInfo. The stored WeChat unionid, token and openid keys are removed in onComplete and
 * in onError, but not in onSuccess.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.WXUserInfo;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.google.gson.Gson;

class WxUserInfoCallback implements ResultCallback {
    final MyInfoActivity activity;

    WxUserInfoCallback(MyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        LogUtil.log("onSuccess" + result);
        WXUserInfo wxUserInfo = new Gson().fromJson(result, WXUserInfo.class);
        // The sex value is turned into a string by concatenation with "", so a value of 1 is
        // passed as "1".
        activity.updateUserInfo(wxUserInfo.getUnionid(), wxUserInfo.getOpenid(), wxUserInfo.getNickname(),
                wxUserInfo.getHeadimgurl(), wxUserInfo.getSex() + "", wxUserInfo.getProvince(), wxUserInfo.getCity());
    }

    @Override
    public void onComplete() {
        SpUtils.remove(activity.context, "wx_unionid");
        SpUtils.remove(activity.context, "wx_token");
        SpUtils.remove(activity.context, "wx_openid");
    }

    @Override
    public void onError(String result) {
        LogUtil.log("onFail" + result);
        SpUtils.remove(activity.context, "wx_unionid");
        SpUtils.remove(activity.context, "wx_token");
        SpUtils.remove(activity.context, "wx_openid");
    }
}
