/*
 * Handles one home goods page response. The page number is captured at construction, so whether
 * the response replaces or appends to goodsList does not depend on later changes to fragment.page.
 * Both failure paths step fragment.page back, and every path calls finishRefresh.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class HomeGoodsCallback implements ResultCallback {

    final HomeFragment fragment;
    final int pageNum;

    HomeGoodsCallback(HomeFragment fragment, int pageNum) {
        this.fragment = fragment;
        this.pageNum = pageNum;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("首页商品展示条目" + result);
        CommonGoodsBean commonGoodsBean = new Gson().fromJson(result, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> goods = commonGoodsBean.getData();
        if (goods != null && goods.size() > 0) {
            if (pageNum == 1) {
                // Page 1 takes the parsed list itself as goodsList, and later pages append to that
                // same list.
                fragment.goodsList = goods;
                fragment.adapter.updateGoods(fragment.goodsList);
            } else {
                // goodsList is null on a later page when no page 1 response has set it, so a new
                // list is started before appending.
                if (fragment.goodsList == null) {
                    fragment.goodsList = new ArrayList<>();
                }
                fragment.goodsList.addAll(goods);
                fragment.adapter.updateGoods(fragment.goodsList);
            }
        }
        fragment.finishRefresh();
    }

    @Override
    public void onComplete() {
        LogUtil.log("请求失败");
        // A failed load-more undoes its page increment, so the next one asks for that page again.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.finishRefresh();
    }

    @Override
    public void onError(String message) {
        LogUtil.log("首页商品展示条目" + message);
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.finishRefresh();
    }
}
