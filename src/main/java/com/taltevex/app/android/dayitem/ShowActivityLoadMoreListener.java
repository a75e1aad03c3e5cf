/*
 * Pull-up handler for ShowActivityPager. It moves the shared page counter forward and asks the
 * pager to fetch that page, and the pager's load callback handles the result.
 */
package com.taltevex.app.android.dayitem;

import android.support.annotation.NonNull;

import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class ShowActivityLoadMoreListener implements OnLoadMoreListener {
    final ShowActivityPager pager;

    ShowActivityLoadMoreListener(ShowActivityPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        pager.page++;
        pager.loadShows();
    }
}
