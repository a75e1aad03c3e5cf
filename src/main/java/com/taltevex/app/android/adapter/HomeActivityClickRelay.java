/*
 * Forwards a tap on an activity-buy item from ActivityAdapter to HomeAdapter's home listener as
 * onActivityClick, doing nothing while no listener is set.
 */
package com.taltevex.app.android.adapter;

class HomeActivityClickRelay implements ActivityAdapter.ActivityClickListener {
    final HomeAdapter outer;

    HomeActivityClickRelay(HomeAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(int position) {
        if (outer.homeListener != null) {
            outer.homeListener.onActivityClick(position);
        }
    }
}
