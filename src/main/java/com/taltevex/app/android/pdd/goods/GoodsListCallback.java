/*
 * Handles the server reply for one page of a category's goods. It parses the JSON with Gson,
 * stores or appends the items in the owning GoodsPagerView, and shows them. It then ends the
 * refresh layout's loading state through finishLoading. Each instance is bound to the page number
 * it was created for.
 */
package com.taltevex.app.android.pdd.goods;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class GoodsListCallback implements ResultCallback {
    final GoodsPagerView owner;
    final int page;

    GoodsListCallback(GoodsPagerView goodsPagerView, int page) {
        this.owner = goodsPagerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("一级分类下商品列表"+result);
        Gson gson = new Gson();
        PddCommonGoodsBean goodsBean = gson.fromJson(result, PddCommonGoodsBean.class);
        List<PddCommonGoodsBean.DataBean> data = goodsBean.getData();
        // A null or empty data list counts as no result, so nothing in the pager's list or adapter
        // changes.
        boolean isSuccess = data != null && data.size() > 0;
        if (isSuccess) {
            // Page 1 replaces the list and rebuilds the adapter. Later pages append to that same
            // list and hand it to the adapter that page 1 created, or build it if none did.
            if (page == 1) {
                owner.goodsList = data;
                owner.showGoods(data);
            } else {
                if (owner.goodsList == null)
                    owner.goodsList = new ArrayList<>();
                owner.goodsList.addAll(data);
                if (owner.adapter == null)
                    owner.showGoods(owner.goodsList);
                else
                    owner.adapter.setGoods(owner.goodsList);
            }
        }
        // The flag is true only for an empty later page: page 3 with no items gives true, while
        // page 1 with no items, or any page with items, gives false.
        owner.finishLoading(owner.refreshLayout, !isSuccess & page > 1);
    }

    @Override
    public void onComplete() {
        owner.finishLoading(owner.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        LogUtil.log("一级分类下商品列表"+error);
        owner.finishLoading(owner.refreshLayout, true);
    }
}
