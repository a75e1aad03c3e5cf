package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.util.LogUtil;

class MineGuideClickListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
final MineFragment fragment;
    MineGuideClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * shareGuide.next() is called before showShopperGuide(), so the share step always runs first.
     */
    @Override
    public void onClick() {
        LogUtil.log("onClick");
        fragment.shareGuide.next();
        fragment.showShopperGuide();
    }
}
