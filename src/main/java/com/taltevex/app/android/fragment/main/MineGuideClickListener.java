package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.util.LogUtil;

class MineGuideClickListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
final MineFragment fragment;
    MineGuideClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * memberGuide.next() is called before showShareGuide(), so the member step always runs first.
     */
    @Override
    public void onClick() {
        LogUtil.log("onClick");
        fragment.memberGuide.next();
        fragment.showShareGuide();
    }
}
