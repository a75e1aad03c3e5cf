/*
 * Turns a tap on a goods cell into the brand adapter's onSubItemClick, pairing the fixed brand
 * position with the tapped cell's index.
 */
package com.taltevex.app.android.adapter;

class BrandGoodsClickForwarder implements BrandGoodsAdapter.OnBrandGoodsClickListener {

    final BrandAdapter adapter;
    final int position;

    BrandGoodsClickForwarder(BrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(int subPosition) {
        if (adapter.listener != null) {
            adapter.listener.onSubItemClick(position, subPosition);
        }
    }
}
