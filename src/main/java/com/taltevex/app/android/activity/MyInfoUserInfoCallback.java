/*
 * Handles the user-detail reply for MyInfoActivity. On success it parses the JSON into both
 * userData and userInfo, caches the raw string and reruns initViews so the screen shows the new
 * data. Completion and errors do nothing, so a failed request leaves the screen and the cache as
 * they were.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.util.SpUtils;
import com.google.gson.Gson;

class MyInfoUserInfoCallback implements ResultCallback{
    final MyInfoActivity activity;

    MyInfoUserInfoCallback(MyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        // Each field gets its own parsed object from the same JSON, so a change to one does not
        // show in the other.
        activity.userData = new Gson().fromJson(result, UserInfo.class).getData();
        activity.userInfo = new Gson().fromJson(result, UserInfo.class).getData();
        // The raw response is cached under "user_info" before initViews redraws.
        SpUtils.put(activity.context, "user_info", result);
        activity.initViews();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {

    }
}
