/*
 * Handles the level 2 choice in the fans filter popup. It closes the popup, stores level 2 and
 * logs the level and page. It then resets the pager adapter so the pages are rebuilt for that
 * level, restores the saved page in pager and indicator, and sets the level label.
 */
package com.taltevex.app.android.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.taltevex.app.android.util.LogUtil;

class FansFilterShopperListener implements View.OnClickListener {
    final FansActivity activity;
    final PopupWindow window;

    FansFilterShopperListener(FansActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        activity.selectedLevel = 2;//城市合伙人
        LogUtil.log("level:"+activity.selectedLevel+"   page_index"+activity.pageIndex);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.pageIndex);
        activity.magicIndicator.onPageSelected(activity.pageIndex);
        activity.levelText.setText("城市合伙人");
    }
}
