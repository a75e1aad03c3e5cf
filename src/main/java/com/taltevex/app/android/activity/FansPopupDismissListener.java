/*
 * Puts the window alpha back to 1.0 through FansActivity.setWindowAlpha whenever the popup it is
 * set on closes.
 */
package com.taltevex.app.android.activity;

import android.widget.PopupWindow;

class FansPopupDismissListener implements PopupWindow.OnDismissListener {
    final FansActivity activity;

    FansPopupDismissListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }
}
