/*
 * Handles the "all" choice in the fans level filter popup. It closes the popup, clears the level
 * to 0 and resets the adapter so the pages rebuild. It then reopens the saved page in both pager
 * and indicator and updates the label.
 */
package com.taltevex.app.android.activity;

import android.view.View;
import android.widget.PopupWindow;

class FansFilterAllListener implements View.OnClickListener {
    final FansActivity activity;
    final PopupWindow window;

    FansFilterAllListener(FansActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        activity.selectedLevel = 0;//全部
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.pageIndex);
        activity.magicIndicator.onPageSelected(activity.pageIndex);
        activity.levelText.setText("全部");
    }
}
