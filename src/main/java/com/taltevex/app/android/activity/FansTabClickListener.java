/*
 * Click handler for one fans tab title. It stores that tab's index and moves the activity's
 * ViewPager to that page when the title is clicked.
 */
package com.taltevex.app.android.activity;

import android.view.View;

class FansTabClickListener implements View.OnClickListener {
    final FansTabNavigatorAdapter outer;
    final int position;

    FansTabClickListener(FansTabNavigatorAdapter outer, int index) {
        this.outer = outer;
        position = index;
    }

    @Override
    public void onClick(View view) {
        outer.activity.viewPager.setCurrentItem(position);
    }
}
