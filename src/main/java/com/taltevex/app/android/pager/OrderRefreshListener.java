package com.taltevex.app.android.pager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 加载刷新监听
 */
class OrderRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    final OrderPager orderPager;

    OrderRefreshListener(OrderPager orderPager) {
        this.orderPager = orderPager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes OrderCallback replace the message list and rebuild the adapter.
        orderPager.page = 1;
        orderPager.loadMessages(orderPager.page);
    }
}
