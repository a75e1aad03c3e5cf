/*
 * Handles a pull-down on the today-new goods grid by reloading its first page.
 */
package com.taltevex.app.android.goods;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The page counter lives on the pager, so after this runs the next pull-up asks for page 2.
 */
class TodayNewGoodsRefreshListener implements OnRefreshListener {
    private final TodayNewGoodsPager host;

    TodayNewGoodsRefreshListener(TodayNewGoodsPager host) {
        this.host = host;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
                   /*加载该商品*/
        host.page = 1;
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        host.loadGoods(host.page);
    }
}
