/*
 * Keeps the signed-in user's cached profile and login flag for the fragments that extend it. Both
 * onCreate and loadUserInfo read the JSON stored under "user_info" in preferences, parse it with
 * Gson and keep its data part, then refresh loggedIn. Subclasses call loadUserInfo again when the
 * login state changes. loadData asks the server for user details through a callback that holds
 * this fragment.
 */
package com.taltevex.app.android.fragment.main;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.tools.AppUtils;
import com.google.gson.Gson;

public abstract class BaseFragment extends Fragment {
    protected UserInfo.DataBean userInfo;
    protected boolean loaded;
    protected Context hostContext;
    protected boolean loggedIn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userJson = (String) SpUtils.get(getActivity(), "user_info", "");

        // When nothing is stored, the default empty string is returned, so userInfo becomes null
        // and subclasses treat the user as absent.
        if (!TextUtils.isEmpty(userJson)) {
            this.userInfo = new Gson().fromJson(userJson, UserInfo.class).getData();
        }
        else
            this.userInfo = null;
        loggedIn = AppUtils.isLoggedIn(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadUserInfo() {
        String userJson = (String) SpUtils.get(getActivity(), "user_info", "");

        if (!TextUtils.isEmpty(userJson)) {
            this.userInfo = new Gson().fromJson(userJson, UserInfo.class).getData();
        }
        else
            this.userInfo = null;
        loggedIn = AppUtils.isLoggedIn(getActivity());
    }

    public void loadData() {
        ApiClient.getUserDetail(new UserInfoCallback(this));
    }
}
