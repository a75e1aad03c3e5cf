package com.taltevex.app.android.order;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

/**
 * Pull-down handler. It resets the page to 1 so the callback replaces the list.
 */
class OrderRefreshListener implements d {
    final OrderPager pager;

    OrderRefreshListener(OrderPager pager) {
        this.pager = pager;
    }

    @Override
    public void a_(l refreshLayout) {

        pager.page = 1;
        pager.loadOrders(pager.page);
    }
}
