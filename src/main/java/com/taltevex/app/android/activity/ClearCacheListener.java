/*
 * Handles the confirm dialog on the about screen: a positive click clears the cache through the
 * activity, shows a short toast and dismisses the dialog.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.taltevex.app.android.view.ConfirmDialog;

class ClearCacheListener implements ConfirmDialog.ConfirmListener {
    private final AboutActivity activity;

    ClearCacheListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dialog, boolean isPositive) {
        // A negative click leaves both the cache and the dialog untouched in this code.
        if (isPositive) {
            activity.clearCache();
            Toast.makeText(activity.context, "缓存清除成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
