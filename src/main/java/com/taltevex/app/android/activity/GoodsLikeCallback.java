/*
 * Fills the "guess you like" list on the goods detail page from a CommonGoodsBean response. A
 * non-empty list gets a new GoodsParticularsAdapter and an item listener that opens the tapped
 * goods. An empty result leaves the existing list as it is, and errors are only logged.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.adapter.GoodsParticularsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.List;

class GoodsLikeCallback implements ResultCallback {
    final GoodsParticularsActivity activity;

    GoodsLikeCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("猜你喜欢商品" + result);
        CommonGoodsBean commonGoodsBean = new Gson().fromJson(result, CommonGoodsBean.class);
        final List<CommonGoodsBean.DataBean> list = commonGoodsBean.getData();
        if (list != null && list.size() > 0) {
            GoodsParticularsAdapter recommendGoodsAdapter = new GoodsParticularsAdapter(activity.context, list);
            activity.similarRecycler.setAdapter(recommendGoodsAdapter);
            // The listener gets the same list as the adapter, so a click position indexes that
            // list directly.
            recommendGoodsAdapter.setListener(new GoodsLikeItemListener(this,list));
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {
        LogUtil.log("猜你喜欢商品" + result);
    }
}
