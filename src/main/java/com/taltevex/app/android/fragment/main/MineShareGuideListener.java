package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.R;
import com.taltevex.app.android.guide.GuideTipLayout;

/**
 * The guideShown flag makes this run at most once per fragment. Later calls do nothing.
 */
class MineShareGuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    final MineFragment fragment;
    final boolean showShareGuide;
    MineShareGuideListener(MineFragment fragment, boolean showShareGuide) {
        this.fragment = fragment;
        this.showShareGuide = showShareGuide;
    }

    @Override
    public void onLayouted() {
        if (!fragment.guideShown) {
            fragment.guideShown = true;
            // showShareGuide selects the highlighted row: fragment_mine_ll_share1 when true,
            // fragment_mine_ll_share otherwise.
            fragment.shareGuide.addHighLight(showShareGuide? R.id.fragment_mine_ll_share1 : R.id.fragment_mine_ll_share,
                    R.layout.new_dialog_share, new GuideTipLayout(fragment.context), new zhy.com.highlight.shape.RectLightShape());
            fragment.shareGuide.show();
        }
    }
}
