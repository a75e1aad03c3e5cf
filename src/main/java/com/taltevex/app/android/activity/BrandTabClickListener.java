/*
 * Click handler for one of BrandActivity's tab titles. Tapping a different tab updates the
 * price-sort arrow icons, stores the new selectedIndex and moves the ViewPager. Tapping the
 * already selected price tab (index 3) flips priceDescending, swaps the arrow colours and rebuilds
 * the pages through the pager adapter.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

class BrandTabClickListener implements View.OnClickListener {
    final BrandTitleAdapter adapter;
    final int index;

    BrandTabClickListener(BrandTitleAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        LogUtil.log("");
        // Tapping the current tab again only matters for index 3; any other selected tab returns
        // without change.
        if (adapter.activity.selectedIndex == index) {
            // Switching from ascending to descending turns the bottom arrow red, and the rebuilt
            // page 3 loads with sort value 4 in BrandPagerAdapter.
            if (adapter.activity.selectedIndex == 3 && !adapter.activity.priceDescending) {
                adapter.activity.selectedIndex = index;
                adapter.activity.priceDescending = true;
                adapter.activity.tabTitles.set(3, "");
                LogUtil.log("stattus notifyDataSetChanged");
                adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_red);
                adapter.activity.pagerAdapter.notifyDataSetChanged();
                return;
            } else if (adapter.activity.selectedIndex == 3 && adapter.activity.priceDescending) {
                adapter.activity.selectedIndex = index;
                adapter.activity.priceDescending = false;
                adapter.activity.tabTitles.set(3, "");
                LogUtil.log("stattus notifyDataSetChanged");
                adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_red);
                adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
                adapter.activity.pagerAdapter.notifyDataSetChanged();
                return;
            }
            return;

        }
        // Moving to the price tab shows its current direction, while any other tab turns both
        // arrows black.
        if (index == 3) {
            if (adapter.activity.priceDescending) {
                adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_red);
            } else {
                adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_red);
                adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
            }
        } else {
            adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
            adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
        }
        LogUtil.log("stattus setCurrentItem");
        // selectedIndex is set before the page change, so the next tap on this same tab takes the
        // toggle branch above.
        adapter.activity.selectedIndex = index;
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
