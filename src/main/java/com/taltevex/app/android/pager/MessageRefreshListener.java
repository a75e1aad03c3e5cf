/*
 * Responds to a pull-down on the message list by reloading its first page.
 */
package com.taltevex.app.android.pager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 加载刷新监听
 */
class MessageRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    final MessagePager messagePager;

    MessageRefreshListener(MessagePager messagePager) {
        this.messagePager = messagePager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes MessageCallback replace the message list and rebuild the adapter.
        messagePager.page = 1;
        // After this, the next pull-up requests page 2.
        messagePager.loadMessages(messagePager.page);
    }
}
