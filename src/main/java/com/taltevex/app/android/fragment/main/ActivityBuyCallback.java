/*
 * Parses the home activity reply with Gson, stores the list on the fragment and hands it to the
 * adapter; the failure hooks do nothing.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.ActivityBuyBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class ActivityBuyCallback implements ResultCallback {

    final HomeFragment fragment;

    ActivityBuyCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("首页活动" + result);
        ActivityBuyBean bean = new Gson().fromJson(result, ActivityBuyBean.class);
        // Stored on the fragment before the adapter call, so other fragment code sees the list the
        // adapter shows.
        fragment.activityBuyList = bean.getData();
        fragment.adapter.setActivityBuys(fragment.activityBuyList);
    }

    /**
     * Empty, so a failed request leaves the previous list in place.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }
}
