/*
 * Saves the checked state of the share-QR-code switch under "is_share_qrcode" each time it
 * changes, so the choice persists in preferences.
 */
package com.taltevex.app.android.activity;

import android.widget.CompoundButton;

import com.taltevex.app.android.util.SpUtils;

class ShareQrcodeCheckListener implements CompoundButton.OnCheckedChangeListener{
    final MyInfoActivity activity;

    ShareQrcodeCheckListener(MyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SpUtils.put(activity.context, "is_share_qrcode", Boolean.valueOf(isChecked));
    }
}
