/*
 * Passes a tap on a recommended item to HomeAdapter's home listener as onGoodsClick; taps are
 * dropped while no listener is set.
 */
package com.taltevex.app.android.adapter;

class HomeGoodsClickRelay implements RecommendGoodsAdapter.OnRecommendClickListener {
    final HomeAdapter outer;

    HomeGoodsClickRelay(HomeAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(int position) {
        if (outer.homeListener != null) {
            outer.homeListener.onGoodsClick(position);
        }
    }
}
