/*
 * Answers the commission dialog for HighCommissionActivity. Sharing opens WebActivity on the
 * invite page built from the user level, the stored token and the app channel. Closing finishes
 * the activity.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;

import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.CommissionDialog;

class HighCommissionShareListener implements CommissionDialog.ShareDialogListener {

    final HighCommissionActivity activity;

    HighCommissionShareListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare() {
        Intent intent = new Intent(this.activity.context, WebActivity.class);
        // With no stored user the page is asked for level 0.
        intent.putExtra("url", ApiUrls.getInviteUrl(this.activity.context, this.activity.userData == null ? 0 : this.activity.userData.getUser_level(), (String) SpUtils.get(this.activity.context, "token", ""), ChannelUtils.getChannel(this.activity.context)));
        intent.putExtra("title", "福利社");
        // A missing token is sent as an empty string, and the result returns to the activity under
        // request code 11.
        this.activity.startActivityForResult(intent, 11);
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }
}
