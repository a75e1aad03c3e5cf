/*
 * Click callback on a highlight guide layer that logs the tap, asks MineFragment to post its test
 * event and then moves the fragment's shopperGuide on to its next step.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.util.LogUtil;

class MineGuideDismissListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
    final MineFragment fragment;
    MineGuideDismissListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The test event is posted before shopperGuide.next() is called.
     */
    @Override
    public void onClick() {
        LogUtil.log("onClick");
        fragment.postTestEvent();
        fragment.shopperGuide.next();
    }
}
