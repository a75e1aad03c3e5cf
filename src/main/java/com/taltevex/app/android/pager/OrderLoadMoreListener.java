package com.taltevex.app.android.pager;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 上拉加载监听
 */
class OrderLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    final OrderPager orderPager;

    OrderLoadMoreListener(OrderPager orderPager) {
        this.orderPager = orderPager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // OrderCallback never steps page back on an empty result, so each further pull asks for
        // the next page.
        ++orderPager.page;
        orderPager.loadMessages(orderPager.page);
    }
}
