/*
 * Handles the confirm and cancel buttons of the shared AuthDialog. Both buttons clear the static
 * BaseActivity.authDialog reference. Confirm also marks the activity as needing a refresh. It then
 * either logs in through TradeUtil, with AuthLoginListener opening the authorization page
 * afterwards, or opens that page at once with the stored URL.
 */
package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.util.TradeUtil;
import com.taltevex.app.android.view.AuthDialog;

class AuthDialogCallback implements AuthDialog.ConfirmListener {
    final BaseActivity activity;
    final String url;

    AuthDialogCallback(BaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        BaseActivity.authDialog = null;
        activity.needsRefresh = true;
        if (AppUtils.isAppInstalled(activity.context, "")) {
            TradeUtil.login(activity,new AuthLoginListener(this));
        } else {
            activity.openAuthWeb(url);
        }
    }

    @Override
    public void onCancel() {
        BaseActivity.authDialog = null;
    }
}
