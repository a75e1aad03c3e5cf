/*
 * Parses the user-info JSON returned on success into UserInfo, stores its data on the BaseActivity
 * and rebuilds the views. Completion and error have empty bodies, so after a failure userData
 * keeps its previous value.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.tools.ResultCallback;
import com.google.gson.Gson;

class BaseUserInfoCallback implements ResultCallback {
    final BaseActivity activity;

    BaseUserInfoCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.userData = new Gson().fromJson(data, UserInfo.class).getData();
        activity.initViews();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String errorMsg) {

    }
}
