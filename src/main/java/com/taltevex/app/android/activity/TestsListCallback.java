/*
 * Fills TestsActivity's bannerView with a scrolling list of red-packet messages. On success it
 * parses a RedPacketBean and sets up a ScrollSpeedLinearLayoutManger, a default item animator and
 * an AutoTextAdapter over the messages, then starts scrolling. Completion and error both hide the
 * banner.
 */
package com.taltevex.app.android.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.taltevex.app.android.adapter.AutoTextAdapter;
import com.taltevex.app.android.bean.RedPacketBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.ScrollSpeedLinearLayoutManger;
import com.google.gson.Gson;

class TestsListCallback implements ResultCallback {
    final TestsActivity activity;

    TestsListCallback(TestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtil.log(data + "");
        Gson gson = new Gson();
        RedPacketBean redPacketBean = gson.fromJson(data, RedPacketBean.class);
        // A new layout manager is built on every success, replacing any that was set before.
        LinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManger(activity.context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        activity.bannerView.setLayoutManager(layoutManager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        activity.bannerView.setHasFixedSize(true);
        activity.bannerView.setItemAnimator(new DefaultItemAnimator());
        // getData() is read without a null check, so a reply without data throws here.
        AutoTextAdapter adapter = new AutoTextAdapter(redPacketBean.getData().getMsg(), activity.context);
        activity.bannerView.setAdapter(adapter);
        activity.bannerView.startScroll();
    }

    @Override
    public void onComplete() {
        activity.bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errorMsg) {
        activity.bannerView.setVisibility(View.GONE);

    }
}
