/*
 * Banner click listener bound to HomeFragment; taps that reach OnBannerClick have no effect.
 */
package com.taltevex.app.android.fragment.main;

import com.youth.banner.listener.OnBannerListener;

class HomeBannerListener implements OnBannerListener {

    final HomeFragment fragment;

    HomeBannerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
