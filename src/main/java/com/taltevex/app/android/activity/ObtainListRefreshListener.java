package com.taltevex.app.android.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

class ObtainListRefreshListener implements d{
    final ObtainListActivity activity;

    ObtainListRefreshListener(ObtainListActivity activity){
        this.activity=activity;
    }
    @Override
    public void a_(l refreshLayout) {
        // Pull-to-refresh restarts at page 1, which load-more then increments.
        activity.page = 1;
        activity.loadPage(activity.page);
    }
}
