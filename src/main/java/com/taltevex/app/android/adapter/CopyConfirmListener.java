/*
 * Confirm handler for the comment-copied dialog: when isOk is true it dismisses the dialog and
 * opens WeChat with the adapter's context; when it is false, nothing happens.
 */
package com.taltevex.app.android.adapter;

import android.app.Dialog;

import com.taltevex.app.android.util.ShareUtil;
import com.taltevex.app.android.view.CommentCopyDialog;

class CopyConfirmListener implements CommentCopyDialog.CommentDialogListener {
    final ShowAdapter adapter;

    CopyConfirmListener(ShowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirm(Dialog dialog, boolean isOk) {
        if (isOk) {
            dialog.dismiss();
            ShareUtil.openWeChat(adapter.context);
        }
    }
}
