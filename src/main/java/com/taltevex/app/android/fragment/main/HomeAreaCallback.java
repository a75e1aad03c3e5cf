/*
 * Stores the area list from the response on HomeFragment and hands it to the home adapter, where
 * HomeClickListener later indexes it by tap position; errors and completion are ignored.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.AreaBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class HomeAreaCallback implements ResultCallback {

    final HomeFragment fragment;

    HomeAreaCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log(result);
        AreaBean bean = new Gson().fromJson(result, AreaBean.class);
        // areaList is replaced even when data is null, and onAreaClick then ignores taps.
        fragment.areaList = bean.getData();
        fragment.adapter.setAreas(fragment.areaList);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }
}
