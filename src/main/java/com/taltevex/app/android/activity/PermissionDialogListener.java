/*
 * Handles the settings button of PermissionDialog for SplashActivity: it dismisses the dialog,
 * opens the system app details screen, then finishes the splash.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.taltevex.app.android.view.PermissionDialog;

/**
 * The storage permission was refused: the settings button opens this app's settings page so it
 * can be granted there, and the splash closes.
 */
class PermissionDialogListener implements PermissionDialog.PermissionDialogListener {
    final SplashActivity activity;

    PermissionDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingClick(Dialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details screen needs a package URI naming the app; here it is built from this app's
        // own package name, with no fragment.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        activity.finish();
    }
}
