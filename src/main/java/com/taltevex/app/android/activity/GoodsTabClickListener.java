/*
 * Handles a tap on one title of the goods search tab strip, keeping the activity's selectedIndex,
 * currentItem, priceDescending flag, sort arrows and pager in step. A tap on the tab that is
 * already selected only changes anything for tab 3, the price tab, where it reverses the sort
 * order and rebuilds the pages. A tap on a different tab paints the arrows for the new tab and
 * moves the pager there.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

class GoodsTabClickListener implements View.OnClickListener {

    final SeekGoodsTitleAdapter parent;
    final int position;

    GoodsTabClickListener(SeekGoodsTitleAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log("点了券后价");
        LogUtil.log("点了券后价" + parent.activity.selectedIndex + "   " + position);
        // Tapping tab 3 again flips priceDescending and swaps which arrow is red (true: bottom red,
        // false: top red). notifyDataSetChanged then rebuilds the pages, and GoodsPagerAdapter
        // loads tab 3 as pager position 4 while priceDescending is true.
        if (parent.activity.selectedIndex == position) {
            if (parent.activity.selectedIndex == 3 && !parent.activity.priceDescending) {
                parent.activity.selectedIndex = position;
                parent.activity.currentItem = position;
                parent.activity.priceDescending = true;
                parent.activity.titles.set(3, "券后价");
                LogUtil.log("stattus notifyDataSetChanged");
                parent.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                parent.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_red);
                parent.activity.pagerAdapter.notifyDataSetChanged();
            } else if (parent.activity.selectedIndex == 3 && parent.activity.priceDescending) {
                parent.activity.selectedIndex = position;
                parent.activity.currentItem = position;
                parent.activity.priceDescending = false;
                parent.activity.titles.set(3, "券后价");
                LogUtil.log("stattus notifyDataSetChanged");
                parent.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_red);
                parent.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
                parent.activity.pagerAdapter.notifyDataSetChanged();
            } else {
                // Reselecting any tab other than 3 just sets the pager to the page it is already
                // on.
                parent.activity.viewPager.setCurrentItem(position);
            }
        } else {
            LogUtil.log("stattus setCurrentItem");
            // Moving to tab 3 restores the arrows for the order it last had, because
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
            // The indices are stored before setCurrentItem, so a second tap on this tab takes the
            // reselect branch above.
            parent.activity.selectedIndex = position;
            parent.activity.currentItem = position;
            parent.activity.viewPager.setCurrentItem(position);
        }
    }
}
