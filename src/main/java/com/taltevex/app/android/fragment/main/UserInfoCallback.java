/*
 * Stores a user-info reply on any BaseFragment: on success it marks the fragment loaded and parses
 * the data part of the reply into userInfo. Completion and errors leave the fragment unchanged.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.UserInfo;
import com.google.gson.Gson;

class UserInfoCallback implements ResultCallback {
    final BaseFragment fragment;
    UserInfoCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.loaded = true;
        fragment.userInfo = new Gson().fromJson(result, UserInfo.class).getData();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String error) {

    }
}
