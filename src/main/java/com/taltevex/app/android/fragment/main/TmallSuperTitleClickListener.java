/*
 * Click handler for a supermarket sub-category title: it rebuilds supermarketRecycler from group
 * 3's sub-category at the stored position, then moves supermarketIndicator to that title with no
 * scroll offset.
 */
package com.taltevex.app.android.fragment.main;

import android.view.View;

class TmallSuperTitleClickListener implements View.OnClickListener {
final TmallSuperTitleAdapter adapter;
final int position;
    TmallSuperTitleClickListener(TmallSuperTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.loadBrandGoods(adapter.fragment.supermarketRecycler, 3, position);
        adapter.fragment.supermarketIndicator.onPageSelected(position);
        adapter.fragment.supermarketIndicator.onPageScrolled(position, 0.0f, 0);
    }
}
