/*
 * Handles one response to a Pdd search request for a fixed page number. It parses the JSON,
 * replaces the pager's list on page 1 or appends to it on later pages, and shows an empty view
 * when page 1 comes back empty. Every outcome ends in the pager's finishLoading, which stops the
 * refresh or load-more state.
 */
package com.taltevex.app.android.goods;

import android.view.ViewGroup;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.EmptyViewHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

//搜索拼多多商品列表的回调
class PddSearchCallback implements ResultCallback {
    final SearchGoodsPager pager;
    /**
     * Page this request asked for, fixed when the request was sent; the pager's own counter may
     * have moved on by the time the response arrives.
     */
    final int page;

    PddSearchCallback(SearchGoodsPager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("拼多多搜索" + result);
        List<PddCommonGoodsBean.DataBean> beanDatas = new Gson().fromJson(result, PddCommonGoodsBean.class).getData();
        boolean hasList = beanDatas != null && beanDatas.size() > 0;
        if (hasList) {
            EmptyViewHelper.hideEmptyView(((ViewGroup) pager.rootView));
            if (page == 1) {//第一页  初始化
                pager.pddGoods = beanDatas;
                pager.showPddGoods(beanDatas);
            } else {//加载更多
                if (pager.pddGoods == null) {
                    pager.pddGoods = new ArrayList<>();
                }
                pager.pddGoods.addAll(beanDatas);
                // pddAdapter is created only in showPddGoods, so without an earlier first-page
                // list it runs here.
                if (pager.pddAdapter == null) {
                    pager.showPddGoods(pager.pddGoods);
                } else {
                    pager.pddAdapter.setGoods(pager.pddGoods);
                }
            }
        } else if (page == 1) {
            EmptyViewHelper.showEmptyView(pager.context, ((ViewGroup) pager.rootView), "搜索不到宝贝", null);
        }
        // last is true only for an empty page after the first. For example, an empty page 3 marks
        // no more data, while an empty page 1 passes false, so the refresh just ends under the
        // empty view.
        pager.finishLoading(pager.refreshLayout, !hasList && page > 1);
    }

    @Override
    public void onComplete() {
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        pager.finishLoading(pager.refreshLayout, true);
    }
}
