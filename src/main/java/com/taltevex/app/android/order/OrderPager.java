/*
 * Shows one filtered order list in a pull-to-refresh RecyclerView. createView inflates the layout
 * and must run before initView, which wires the listeners and requests page 1. Each loadOrders
 * call sends the filters and the page to ApiClient.getOrderList with a page size of 20.
 * OrderDataCallback writes orderList and adapter back into the pager and calls showOrders for page
 * 1.
 */
package com.taltevex.app.android.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.OrderListAdapter;
import com.taltevex.app.android.bean.OrderBean;
import com.taltevex.app.android.pager.BasePager;
import com.taltevex.app.android.util.ApiClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Order list filtered by type, date, shop type and status. Pull-down reloads page 1 and pull-up
 * requests the next page.
 */
public class OrderPager extends BasePager {

    private Context context;
    private RecyclerView recyclerView;
    private View rootView;
    private int orderType;
    private int shopType;
    private String date;
    private int status;
    private int mode;
    RefreshLayout refreshLayout;
    /**
     * Shared with the listeners: refresh sets it to 1, and load-more increments it before calling
     * loadOrders.
     */
    int page = 1;//正在加载的页数
    List<OrderBean.DataBean> orderList;

    OrderListAdapter adapter;

    public OrderPager(Context context, int orderType, String date, int shopType, int status, int mode) {
        this.context = context;
        this.orderType = orderType;
        this.status = status;
        this.date = date;
        this.shopType = shopType;
        this.mode = mode;
    }

    @Override
    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.order_pager, null);
        return rootView;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.order_pager_rv);
        refreshLayout = rootView.findViewById(R.id.main_refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OrderLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));

        // Requests page 1 directly, without going through the refresh listener.
        loadOrders(page);
    }

    void loadOrders(int pageNo) {
        ApiClient.getOrderList(orderType, date, status, shopType, pageNo, 20, new OrderDataCallback(this, pageNo));

    }

    void showOrders(List<OrderBean.DataBean> list) {
        // The layout manager is set here, not in initView, so the list gets one only when a page-1
        // response is handled.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderListAdapter(context, list);
        recyclerView.setAdapter(adapter);
    }


}
