/*
 * Handles a pull-up on the today-new goods grid by requesting the page after the current one and
 * storing that number in the pager.
 */
package com.taltevex.app.android.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * The pager keeps the counter, so after a refresh resets it to 1 the next pull-up requests page 2
 * again.
 */
class TodayNewGoodsLoadMoreListener implements OnLoadMoreListener {
    private final TodayNewGoodsPager host;

    TodayNewGoodsLoadMoreListener(TodayNewGoodsPager host) {
        this.host = host;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // The counter is incremented before the call, so after page 1 this requests page 2.
        host.loadGoods(++host.page);
    }
}
