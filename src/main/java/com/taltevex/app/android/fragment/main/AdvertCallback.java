/*
 * Parses the home advert reply, keeps the whole bean on the fragment and passes its data to the
 * adapter; the failure hooks do nothing.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.AdvertBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class AdvertCallback implements ResultCallback {

    final HomeFragment fragment;

    AdvertCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("首页广告" + result);
        // advertBean is what the advert click reads; a null data hides the image.
        fragment.advertBean = new Gson().fromJson(result, AdvertBean.class);
        fragment.adapter.setAdvert(fragment.advertBean.getData());
    }

    /**
     * Empty, so on failure the previous advert stays.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }
}
