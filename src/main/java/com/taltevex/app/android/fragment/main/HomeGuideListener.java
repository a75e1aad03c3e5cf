package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.util.LogUtil;

class HomeGuideListener implements zhy.com.highlight.a.a_2.a_3 {

    final HomeFragment fragment;

    HomeGuideListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On a guide tap, events are reported before g() is called on guideHighlight.
     */
    @Override
    public void a() {
        LogUtil.log("onClick");
        fragment.reportEvents();
        fragment.guideHighlight.g();
    }
}
