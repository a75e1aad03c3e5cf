/*
 * Handles the result of BundleAliActivity's Alipay-binding request. On success it reads the saved
 * token from SpUtils and fetches user info again with it. Success, completion and error each make
 * the commit button clickable again.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

class BindAliCallback implements ResultCallback {
    final BundleAliActivity activity;

    BindAliCallback(BundleAliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtil.log("data");
        String token = (String) SpUtils.get(activity.context, "token", "");
        activity.fetchUserInfo(token);
        activity.commitView.setClickable(true);
    }

    @Override
    public void onComplete() {
        activity.commitView.setClickable(true);
    }

    @Override
    public void onError(String errorMsg) {
        activity.commitView.setClickable(true);
    }
}
