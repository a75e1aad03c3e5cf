package com.taltevex.app.android.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

class GoodsLoadMoreListener implements b_2 {
    private final GoodsPager host;

    GoodsLoadMoreListener(GoodsPager host) {
        this.host = host;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // The counter is incremented before the call, so after page 1 this requests page 2.
        host.loadGoods(++host.page);
    }
}
