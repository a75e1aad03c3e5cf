/*
 * On pull-down, resets the page counter to 1 and reloads, so ObtainListCallback replaces the list
 * with a new adapter instead of appending.
 */
package com.taltevex.app.android.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class ObtainListRefreshListener implements OnRefreshListener{
    final ObtainListActivity activity;

    ObtainListRefreshListener(ObtainListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadPage(activity.page);
    }
}
