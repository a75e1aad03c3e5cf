/*
 * Removes the stored token when the logout request ends, whether it succeeds, fails or calls
 * onComplete, so every path clears it. Only the success path logs the response.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

class LogoutCallback implements ResultCallback{
    final MyInfoActivity activity;

    LogoutCallback(MyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        LogUtil.log("退出登录"+result);
        SpUtils.remove(activity.context, "token");
    }

    @Override
    public void onComplete() {
        SpUtils.remove(activity.context, "token");
    }

    @Override
    public void onError(String result) {
        SpUtils.remove(activity.context, "token");
    }
}
