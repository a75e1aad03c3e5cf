/*
 * Handles the user-info reply for MineFragment. On success it marks the fragment loaded, keeps the
 * previous userData in userInfo and parses the reply into new userData. It then stores the raw
 * JSON and a logged-in flag in preferences, redraws and rebinds the section, and posts "update"
 * through AppSingleton. Completion and error both show the login view.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.util.SpUtils;
import com.google.gson.Gson;

class MineLoginCallback implements ResultCallback {
    final MineFragment fragment;
    MineLoginCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.loaded = true;
        fragment.userInfo = fragment.userData;
        fragment.userData = new Gson().fromJson(result, UserInfo.class).getData();
        // The raw reply string is saved under user_info, not the parsed data object.
        SpUtils.put(fragment.context, "user_info", result);
        SpUtils.put(fragment.context, "is_login", true);
        fragment.refreshUserInfo();
        fragment.bindClickListeners();
        AppSingleton.getInstance().post("update");
    }

    @Override
    public void onComplete() {
        fragment.showLoginView();
    }

    @Override
    public void onError(String error) {
        fragment.showLoginView();
    }
}
