package com.taltevex.app.android.dayitem;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Pull-up handler. It advances the page first; the callback steps it back if that page comes back
 * empty or the request fails.
 */
class ShowLoadMoreListener implements OnLoadMoreListener {
    final ShowPager pager;

    ShowLoadMoreListener(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        pager.page++;
        pager.loadShows();
    }
}
