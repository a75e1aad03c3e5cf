package com.taltevex.app.android.pager;

import com.scwang.smartrefresh.layout.a.l;

/**
 * 加载刷新监听
 */
class OrderRefreshListener implements com.scwang.smartrefresh.layout.d.d {

    final OrderPager orderPager;

    OrderRefreshListener(OrderPager orderPager) {
        this.orderPager = orderPager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Page 1 makes OrderCallback replace the message list and rebuild the adapter.
        orderPager.page = 1;
        orderPager.loadMessages(orderPager.page);
    }
}
