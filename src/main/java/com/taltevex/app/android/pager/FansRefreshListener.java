package com.taltevex.app.android.pager;

import com.scwang.smartrefresh.layout.a.l;

/**
 * 加载刷新监听
 */
class FansRefreshListener implements com.scwang.smartrefresh.layout.d.d {

    final FansPager fansPager;

    FansRefreshListener(FansPager fansPager) {
        this.fansPager = fansPager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Page 1 makes FansCallback replace the list instead of appending to it.
        fansPager.page = 1;
        fansPager.loadPage();
    }
}
