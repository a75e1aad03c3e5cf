/*
 * Click handler for a brand sub-category title: it rebuilds brandRecycler from group 2's
 * sub-category at the stored position, then moves brandIndicator to that title with no scroll
 * offset.
 */
package com.taltevex.app.android.fragment.main;

import android.view.View;

class TmallBrandTitleClickListener implements View.OnClickListener {
final TmallBrandTitleAdapter adapter;
final int position;
    TmallBrandTitleClickListener(TmallBrandTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.loadBrandGoods(adapter.fragment.brandRecycler, 2, position);
        adapter.fragment.brandIndicator.onPageSelected(position);
        // With offset 0 and 0 pixels, the indicator line rests fully under the chosen title
        // instead of partway to the next.
        adapter.fragment.brandIndicator.onPageScrolled(position, 0.0f, 0);
    }
}
