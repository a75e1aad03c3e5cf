/*
 * Shows one type of message as a vertical list with pull-down refresh and pull-up paging.
 * createView inflates the layout. initView then finds the list and the refresh layout in it,
 * attaches the listeners and loads page 1. Each load is sent through ApiClient with a
 * MessageCallback, which replaces the list on page 1, appends on later pages and then calls
 * finishLoading.
 */
package com.taltevex.app.android.pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.MessageAdapter;
import com.taltevex.app.android.bean.MessageBean;
import com.taltevex.app.android.util.ApiClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Message list tab. Its listener and callback classes change page, messages and adapter directly.
 */
public class MessagePager extends BasePager {
    //消息分页根视图
    private View rootView;
    //消息数据
    List<MessageBean.DataBean> messages;
    //list列表
    private RecyclerView recyclerView;
    //页数
    int page = 1;
    //刷新加载布局
    RefreshLayout refreshLayout;

    private int pageCount;

    //消息列表适配器
    MessageAdapter adapter;


    //消息类型
    private int messageType;

    private Context context;

    public MessagePager(Context context, int messageType) {
        this.context = context;
        // Stored one above the index it is given, so index 0 requests type 1.
        this.messageType = messageType + 1;
    }

    public View createView() {
        // Reuses the order_pager layout, so the view ids that initView looks up must exist in it.
        rootView = LayoutInflater.from(context).inflate(R.layout.order_pager, null);

        return rootView;
    }

    public void initView() {
        // rootView must already be set by createView, or this throws NullPointerException.
        recyclerView = rootView.findViewById(R.id.order_pager_rv);

        refreshLayout = rootView.findViewById(R.id.main_refreshLayout);
        //setting up refresh and loadmore listener
        refreshLayout.setOnLoadMoreListener(new MessageLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        // Reset before the first request, so a pager that is initialised again starts from page 1.
        page =1;
        loadMessages(page);

    }

    /**
     * 加载消息
     */
    void loadMessages(int page) {
        // MessageCallback keeps this page number, so the response is judged by the page it was
        // requested for.
        ApiClient.getMsgList(page, messageType, new MessageCallback(this, page));
    }

    /**
     * 展示消息列表
     */
    void showMessages(List<MessageBean.DataBean> list) {
        // Builds a new adapter each time, so a first-page result replaces what was shown.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is built with the list passed in. On a first page that is the same object as
        // messages, so later appends go into the list it was built with.
        adapter = new MessageAdapter(context, list);
        recyclerView.setAdapter(adapter);

    }
}
