/*
 * Applies one page of the high-commission goods response to HighCommissionActivity. It ends the
 * refresh or load-more animation on every outcome: success, error and completion.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1 replaces goodsList. Any other page is appended to the existing list.
 */
class HighCommissionDataCallback implements ResultCallback {

    final HighCommissionActivity activity;
    final int page;

    HighCommissionDataCallback(HighCommissionActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("这个是活动专区的商品详情" + result);
        List<CommonGoodsBean.DataBean> list = new Gson().fromJson(result, CommonGoodsBean.class).getData();
        // A null or empty page changes neither goodsList nor the adapter.
        if (list != null && list.size() > 0) {
            if (this.page == 1) {
                // Page 1 goes through showGoods. Later pages hand the grown list to goodsAdapter,
                // which must already exist.
                this.activity.goodsList = list;
                this.activity.showGoods(list);
            } else {
                // goodsList is still null if no earlier page filled it, so appending starts a new
                // list.
                if (this.activity.goodsList == null) {
                    this.activity.goodsList = new ArrayList();
                }
                this.activity.goodsList.addAll(list);
                this.activity.goodsAdapter.updateGoods(this.activity.goodsList);
            }
        }
        // For users below level 2, or with no stored user, pendingTask is posted once per
        // successful load.
        if (this.activity.userData == null || this.activity.userData.getUser_level() < 2) {
            this.activity.handler.post(this.activity.pendingTask);
        }
        this.activity.finishRefreshAndLoad(this.activity.refreshLayout);
    }

    @Override
    public void onComplete() {
        this.activity.finishRefreshAndLoad(this.activity.refreshLayout);
    }

    @Override
    public void onError(String result) {
        this.activity.finishRefreshAndLoad(this.activity.refreshLayout);
    }
}
