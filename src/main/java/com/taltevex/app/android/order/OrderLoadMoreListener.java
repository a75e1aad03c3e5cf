package com.taltevex.app.android.order;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

/**
 * Pull-up handler. It advances the shared page counter first and then requests that page.
 */
class OrderLoadMoreListener implements b_2 {
    final OrderPager pager;

    OrderLoadMoreListener(OrderPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        pager.page++;
        pager.loadOrders(pager.page);
    }
}
