package com.taltevex.app.android.goods;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

class GoodsRefreshListener implements d {
    private final GoodsPager host;

    GoodsRefreshListener(GoodsPager host) {
        this.host = host;
    }

    @Override
    public void a_(l refreshLayout) {
                   /*加载该商品*/
        host.page = 1;
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        host.loadGoods(host.page);
    }
}
