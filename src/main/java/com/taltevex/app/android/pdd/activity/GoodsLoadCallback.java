/*
 * Applies the goods list reply to PDDMainActivity. Page one replaces goodsData and rebuilds the
 * list view, while later pages are appended to goodsData and pushed to the existing adapter. Every
 * outcome, including an empty list, ends the refresh and load-more indicators.
 */
package com.taltevex.app.android.pdd.activity;

import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class GoodsLoadCallback implements ResultCallback {

    final PDDMainActivity activity;

    GoodsLoadCallback(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        PddCommonGoodsBean goodsBean = gson.fromJson(result, PddCommonGoodsBean.class);
        List<PddCommonGoodsBean.DataBean> beans = goodsBean.getData();
        if (beans != null && beans.size() > 0) {
            LogUtil.log("解析成功了");
            // Page one means a first load or a refresh, so the old list is replaced rather than
            // extended.
            if (activity.pageNum == 1) {
                activity.goodsData = beans;
                activity.showGoods(beans);
            } else {
                // goodsData is null only if a later page succeeds before any page one did.
                // Starting a new list avoids a NullPointerException, but with no adapter yet
                // nothing is drawn.
                if (activity.goodsData == null) {
                    activity.goodsData = new ArrayList<PddCommonGoodsBean.DataBean>();
                }
                activity.goodsData.addAll(beans);
                if (activity.goodsAdapter != null) {
                    activity.goodsAdapter.setGoods(activity.goodsData);
                }
            }
        }
        activity.finishLoading();
    }

    @Override
    public void onComplete() {
        // A failed load-more undoes its page increment, so the next pull asks for that page again.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        activity.finishLoading();
    }

    @Override
    public void onError(String e) {
        // This is the same step back as in onComplete: a failed request for page 3 sets pageNum to
        // 2, so the next pull asks for page 3 again.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        activity.finishLoading();
    }
}
