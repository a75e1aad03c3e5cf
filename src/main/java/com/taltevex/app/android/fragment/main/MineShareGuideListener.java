/*
 * Layout callback that adds the share tip to MineFragment's shareGuide and shows it once the
 * highlight layout is ready. The fragment's guideShown flag stops it from adding the tip a second
 * time. The constructor flag chooses which share row is targeted.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.R;
import com.taltevex.app.android.guide.GuideTipLayout;

class MineShareGuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    final MineFragment fragment;
    final boolean upgradeLayoutShown;
    MineShareGuideListener(MineFragment fragment, boolean upgradeLayoutShown) {
        this.fragment = fragment;
        this.upgradeLayoutShown = upgradeLayoutShown;
    }

    @Override
    public void onLayouted() {
        if (!fragment.guideShown) {
            // The flag is set before addHighLight and show, so a later layout pass skips the whole
            // block and no duplicate highlight is added.
            fragment.guideShown = true;
            // upgradeLayoutShown selects the highlighted row: fragment_mine_ll_share1 when true,
            // fragment_mine_ll_share otherwise.
            fragment.shareGuide.addHighLight(upgradeLayoutShown? R.id.fragment_mine_ll_share1 : R.id.fragment_mine_ll_share,
                    R.layout.new_dialog_share, new GuideTipLayout(fragment.context), new zhy.com.highlight.shape.RectLightShape());
            fragment.shareGuide.show();
        }
    }
}
