/*
 * Handles taps on the area goods tab strip and keeps the activity's selectedIndex,
 * priceDescending, sort arrows and pager in step. Tapping the selected price tab, index 3,
 * reverses the order and rebuilds the pages through notifyDataSetChanged. Tapping another tab
 * recolours the arrows and moves the pager there.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

/**
 * Same as GoodsTabClickListener, but for AreaGoodsTitleAdapter's activity and its own
 * priceDescending. It never touches currentItem.
 */
class SortTabClickListener implements View.OnClickListener {

    final AreaGoodsTitleAdapter parent;
    final int position;

    SortTabClickListener(AreaGoodsTitleAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log("点了券后价");
        // Reselecting any tab other than 3 matches neither branch and does nothing, unlike
        // GoodsTabClickListener, which resets the pager.
        if (parent.activity.selectedIndex == position) {
            if (parent.activity.selectedIndex == 3 && !parent.activity.priceDescending) {
                parent.activity.selectedIndex = position;
                // true shows the bottom arrow red, and false, below, shows the top arrow red.
                parent.activity.priceDescending = true;
                parent.activity.tabTitles.set(3, "券后价");
                LogUtil.log("stattus notifyDataSetChanged");
                parent.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                parent.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_red);
                parent.activity.pagerAdapter.notifyDataSetChanged();
            } else if (parent.activity.selectedIndex == 3 && parent.activity.priceDescending) {
                parent.activity.selectedIndex = position;
                parent.activity.priceDescending = false;
                parent.activity.tabTitles.set(3, "券后价");
                LogUtil.log("stattus notifyDataSetChanged");
                parent.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_red);
                parent.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
                parent.activity.pagerAdapter.notifyDataSetChanged();
            }
        } else {
            LogUtil.log("stattus setCurrentItem");
            // Returning to tab 3 shows the arrows for the order it last used, because
            // priceDescending is kept while other tabs are shown. Every other tab shows both
            // arrows black.
            if (position == 3) {
                if (parent.activity.priceDescending) {
                    parent.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                    parent.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_red);
                } else {
                    parent.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_red);
                    parent.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
                }
            } else {
                parent.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                parent.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
            }
            // selectedIndex is set before the pager moves, so the next tap on this tab takes the
            // reselect branch.
            parent.activity.selectedIndex = position;
            parent.activity.viewPager.setCurrentItem(position);
        }
    }
}
