package com.taltevex.app.android.activity;

class RefreshListener implements com.scwang.smartrefresh.layout.d.d {

    final HighCommissionActivity activity;

    RefreshListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        // Pull-to-refresh rebuilds the whole screen through initViews.
        this.activity.initViews();
    }
}
