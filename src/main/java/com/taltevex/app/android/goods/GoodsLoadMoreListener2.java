package com.taltevex.app.android.goods;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

/**
 * Pull-up handler. It advances the shared page counter first and then requests that page.
 */
class GoodsLoadMoreListener2 implements b_2 {
    final GoodsPager2 pager;

    GoodsLoadMoreListener2(GoodsPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        pager.page++;
        pager.loadGoods(pager.page);
    }
}
