/*
 * Handles one response to a goods search for a fixed page number. It parses CommonGoodsBean JSON,
 * replaces the pager's list on page 1 or appends to it on later pages, and shows an empty view
 * when page 1 is empty; every outcome then finishes the loading state.
 */
package com.taltevex.app.android.goods;

import android.view.ViewGroup;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.EmptyViewHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

//搜索淘宝商品列表的回调
class SearchCallback implements ResultCallback {
    final SearchGoodsPager pager;
    final int page;

    SearchCallback(SearchGoodsPager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log(result);
        CommonGoodsBean goodsBean = new Gson().fromJson(result, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> data = goodsBean.getData();
        boolean hasData = data != null && data.size() > 0;
        if (hasData) {
            EmptyViewHelper.hideEmptyView(((ViewGroup) pager.rootView));
            if (page == 1) {//第一页  初始化
                // pager.goods becomes the very list passed to showGoods, so later pages append to
                // that same object.
                pager.goods = data;
                pager.showGoods(data);
            } else {
                if (pager.goods == null) {
                    pager.goods = new ArrayList<>();
                }
                pager.goods.addAll(data);
                // With no adapter yet, because no non-empty page 1 was shown, appended items stay
                // in pager.goods and nothing is displayed.
                if (pager.adapter != null) {
                    pager.adapter.updateGoods(pager.goods);
                }
            }
        } else if (page == 1) {
            EmptyViewHelper.showEmptyView(pager.context, ((ViewGroup) pager.rootView), "搜索不到宝贝", null);

        }
        // Unlike the fans callback, pager.page keeps its incremented value after an empty page.
        pager.finishLoading(pager.refreshLayout, !hasData && page > 1);
    }

    @Override
    public void onComplete() {
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        // Errors are logged and then handled like onComplete, as the last page.
        LogUtil.log(error);
        pager.finishLoading(pager.refreshLayout, true);
    }
}
