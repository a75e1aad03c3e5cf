/*
 * Pull-down handler for OrderPager. It resets page to 1 and requests it, so OrderDataCallback
 * replaces the list.
 */
package com.taltevex.app.android.order;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class OrderRefreshListener implements OnRefreshListener {
    final OrderPager pager;

    OrderRefreshListener(OrderPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        pager.page = 1;
        pager.loadOrders(pager.page);
    }
}
