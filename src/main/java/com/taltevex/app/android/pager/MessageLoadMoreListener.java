/*
 * Responds to a pull-up on the message list by advancing the pager's page counter and loading that
 * page.
 */
package com.taltevex.app.android.pager;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 上拉加载监听
 */
class MessageLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    /**
     * The pager owns page, so this listener and MessageRefreshListener move the same counter.
     */
    final MessagePager messagePager;

    MessageLoadMoreListener(MessagePager messagePager) {
        this.messagePager = messagePager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // MessageCallback never steps page back on an empty result, so each further pull asks for
        // the next page.
        ++messagePager.page;
        messagePager.loadMessages(messagePager.page);
    }
}
