/*
 * Handles the reply of a goods request for HomeFragment. The JSON body is parsed with Gson into
 * CommonGoodsBean, and its data list goes to the fragment and its adapter. Completion and errors
 * are not acted on.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

class CommonGoodsCallback implements ResultCallback {

    final HomeFragment fragment;

    CommonGoodsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("首页今日必抢" + result);
        CommonGoodsBean bean = new Gson().fromJson(result, CommonGoodsBean.class);
        // The fragment keeps the same list object that the adapter is given on the next line.
        fragment.classifyGoodsList = bean.getData();
        fragment.adapter.setGoods(fragment.classifyGoodsList);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }
}
