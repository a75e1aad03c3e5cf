package com.taltevex.app.android.goods;

import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles one page reply for TodayNewGoodsPager. The page is fixed when the request is made, not
 * read from host.page later.
 */
class GoodsPageCallback implements ResultCallback {
    private final TodayNewGoodsPager host;
    private final int page;

    GoodsPageCallback(TodayNewGoodsPager host, int page) {
        this.host = host;
        this.page = page;
    }

    @Override
    public void onSuccess(String json) {
        //1.请求结果
        Gson gson = new Gson();
        CommonGoodsBean goodsBean = gson.fromJson(json, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> data = goodsBean.getData();
        boolean hasData = data != null && data.size() > 0;
        if (hasData) {
            //2.更新数据
            if (page == 1) {
                host.goods = data;
                host.showGoods(data);
            } else {
                if (host.goods == null) {
                    host.goods = new ArrayList<>();
                }
                host.goods.addAll(data);
                // showGoods is what sets host.adapter, so without an earlier page-1 list it runs
                // here.
                if (host.adapter == null) {
                    host.showGoods(host.goods);
                } else {
                    host.adapter.updateGoods(host.goods);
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
        LogUtil.log("一级分类下商品列表"+error);
    }
}
