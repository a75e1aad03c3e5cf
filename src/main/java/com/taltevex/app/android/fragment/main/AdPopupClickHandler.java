/*
 * Reaches the fragment through target.home.fragment and starts WebActivity with the invite
 * introduction URL.
 */
package com.taltevex.app.android.fragment.main;

import android.content.Intent;

import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.AdPopupDialog;

/**
 * Home popup buttons. The popup (from the invite-rewards request) carries only its image, so a tap
 * on it opens the invite introduction page; closing needs nothing here (the dialog dismisses
 * itself).
 */
class AdPopupClickHandler implements AdPopupDialog.AdPopupListener {

    final PopupBitmapTarget target;

    AdPopupClickHandler(PopupBitmapTarget target) {
        this.target = target;
    }

    @Override
    public void onAdClick() {
        // Read at click time, so the fragment must still be reachable through the target chain.
        HomeFragment fragment = target.home.fragment;
        Intent intent = new Intent(fragment.context, WebActivity.class);
        // The URL is built from the app version name and the token in prefs key "token", which
        // defaults to an empty string when none is saved.
        intent.putExtra("url", ApiUrls.getInviteIntroUrl(fragment.context, ChannelUtils.getVersionName(fragment.context), (String) SpUtils.get(fragment.context, "token", "")));
        fragment.startActivity(intent);
    }

    /**
     * Left empty because the dialog closes itself.
     */
    @Override
    public void onDismiss() {

    }
}
