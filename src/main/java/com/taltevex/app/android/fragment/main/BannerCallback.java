/*
 * Parses the home banner reply and stores the banners on the fragment before handing the same list
 * to the adapter.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.BannerBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class BannerCallback implements ResultCallback {

    final HomeFragment fragment;

    BannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("首页轮播" + result);
        BannerBean bean = new Gson().fromJson(result, BannerBean.class);
        // Stored on the fragment so other fragment code sees the list the adapter shows.
        fragment.bannerList = bean.getData();
        fragment.adapter.setBanners(fragment.bannerList);
    }

    /**
     * Empty, so a failed request keeps the banners already shown.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }
}
