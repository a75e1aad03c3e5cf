package com.taltevex.app.android.activity;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

class ObtainListLoadMoreListener implements b_2{
    final ObtainListActivity activity;

    ObtainListLoadMoreListener(ObtainListActivity activity){
        this.activity=activity;
    }
    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // page advances before the request, and this listener never lowers it again.
        activity.page++;
        activity.loadPage(activity.page);
    }
}
