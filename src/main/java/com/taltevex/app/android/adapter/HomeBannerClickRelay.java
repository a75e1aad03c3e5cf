/*
 * Passes a banner tap's position to HomeAdapter's home listener as onBannerClick, reading the
 * listener at click time so later setListener calls apply.
 */
package com.taltevex.app.android.adapter;

import com.youth.banner.listener.OnBannerListener;

class HomeBannerClickRelay implements OnBannerListener {
    final HomeAdapter outer;

    HomeBannerClickRelay(HomeAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void OnBannerClick(int position) {
        if (outer.homeListener != null) {
            outer.homeListener.onBannerClick(position);
        }
    }
}
