/*
 * Applies one page of orders from a JSON response to an OrderPager. The requested page is captured
 * at construction, so each response is matched to the page it asked for. Page 1 replaces orderList
 * and rebuilds the adapter through showOrders. Later pages append and hand the list to the
 * existing adapter with setOrders. Each path ends in finishLoading.
 */
package com.taltevex.app.android.order;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.OrderBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class OrderDataCallback implements ResultCallback {
        final OrderPager pager;
        final int page;

        OrderDataCallback(OrderPager pager, int page) {
            this.pager = pager;
            this.page = page;
        }

        @Override
        public void onSuccess(String response) {
            LogUtil.log("订单列表" + response);
            OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
            List<OrderBean.DataBean> list = orderBean.getData();
            // Null or empty data counts as no data. Page 1 then shows an empty list; a later page
            // leaves the list as it was.
            boolean hasData = list != null && list.size() > 0;
            if (hasData) {
                if (page == 1) {
                    pager.orderList = list;
                    pager.showOrders(pager.orderList);
                } else {
                    // Covers a later page arriving when no page-1 result has set the list.
                    if (pager.orderList == null) {
                        pager.orderList = new ArrayList<>();
                    }
                    pager.orderList.addAll(list);
                    if (pager.adapter != null) {
                        pager.adapter.setOrders(pager.orderList);
                    }
                }
            } else if (page == 1) {
                pager.orderList = new ArrayList<>();
                pager.showOrders(pager.orderList);
            }
            // True only for an empty later page, for example page 2 with no data. Page 1 passes
            // false even when it is empty.
            pager.finishLoading(pager.refreshLayout, !hasData && page > 1);
        }

        @Override
        public void onComplete() {
            pager.finishLoading(pager.refreshLayout, true);
        }

        @Override
        public void onError(String error) {
            pager.finishLoading(pager.refreshLayout, true);

        }
    }
