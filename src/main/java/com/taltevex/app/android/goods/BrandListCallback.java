/*
 * Handles one reply for a brand's goods page in BrandListFragment, then ends its loading state.
 * Page 1 swaps in the new list and builds the grid; later pages append and refresh the adapter,
 * building the grid first if no adapter exists.
 */
package com.taltevex.app.android.goods;

import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class BrandListCallback implements ResultCallback {
    private final BrandListFragment host;
    /**
     * Set when the request is made, not read from host.page, so out-of-order replies keep their
     * own page.
     */
    private final int page;

    BrandListCallback(BrandListFragment host, int page) {
        this.host = host;
        this.page = page;
    }

    @Override
    public void onSuccess(String json) {
        LogUtil.log("品牌分类下商品列表"+json);
        //1.请求结果
        Gson gson = new Gson();
        CommonGoodsBean goodsBean = gson.fromJson(json, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> data = goodsBean.getData();
        // Null or empty data skips every list update.
        boolean hasData = data != null && data.size() > 0;
        if (hasData) {
            //2.更新数据
            if (page == 1) {
                // The parsed list itself becomes goodsList, so later addAll calls grow the list
                // the adapter holds.
                host.goodsList = data;
                host.showGoods(data);
            } else {
                if (host.goodsList == null) {
                    host.goodsList = new ArrayList<>();
                }
                host.goodsList.addAll(data);
                // showGoods is the only place goodsAdapter is set, so without an earlier page-1
                // list it runs here.
                if (host.goodsAdapter == null) {
                    host.showGoods(host.goodsList);
                } else {
                    host.goodsAdapter.updateGoods(host.goodsList);
                }
            }
        }
        //3.结束刷新和加载
        host.finishLoading(host.refreshLayout, !hasData && page > 1);
    }

    @Override
    public void onComplete() {
        host.finishLoading(host.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        host.finishLoading(host.refreshLayout, true);
    }
}
