/*
 * Handles the reply to one message-list request for a MessagePager. A first-page reply with data
 * replaces the pager's list and rebuilds the view. A later page's data is appended and pushed to
 * the adapter. Every outcome ends with a call to finishLoading on the pager's refresh layout.
 */
package com.taltevex.app.android.pager;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.MessageBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表的请求回调
 */
class MessageCallback implements ResultCallback {

    final MessagePager pager;
    /**
     * The page this request was made for. It does not follow later changes to pager.page.
     */
    final int page;

    MessageCallback(MessagePager pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.log("消息列表" + result);
        // The whole reply is parsed as a MessageBean; a null or absent data field counts as no
        // rows.
        List<MessageBean.DataBean> data = new Gson().fromJson(result, MessageBean.class).getData();
        boolean hasList = data != null && data.size() > 0;
        if (hasList) {
         if (page == 1) {//第一页  初始化
                pager.messages = data;
                pager.showMessages(pager.messages);
            } else {//加载更多
                // Creates the list when a later page arrives before any first page has set it.
                if (pager.messages == null) {
                    pager.messages = new ArrayList<>();
                }
                pager.messages.addAll(data);
                // The adapter stays null until a first page has been shown, so rows appended
                // before that are not handed to any adapter.
                if (pager.adapter != null) {
                    pager.adapter.setMessages(pager.messages);
                }
            }
        }
        // The end is reached only when a page after the first comes back empty.
        pager.finishLoading(pager.refreshLayout, !hasList && page> 1);
    }

    @Override
    public void onComplete() {
        // Called with true, the same flag an empty later page gives.
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        pager.finishLoading(pager.refreshLayout, true);
    }
}
