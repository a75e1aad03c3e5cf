/*
 * When the user confirms the dialog that UnbindWxCallback raises for error code 1005, it opens
 * ModifyPwdActivity with status 0. It reaches MyInfoActivity through that callback and its
 * UnbindWxConfirmListener.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;
import android.content.Intent;

import com.taltevex.app.android.view.CommentCopyDialog;

class ReloginDialogListener implements CommentCopyDialog.CommentDialogListener{
    final UnbindWxCallback parent;

    ReloginDialogListener(UnbindWxCallback parent){
        this.parent=parent;
    }
    @Override
    public void onConfirm(Dialog dialog, boolean isConfirm) {
        if (isConfirm) {
            dialog.dismiss();
            Intent intent = new Intent(parent.parent.activity.context, ModifyPwdActivity.class);
            intent.putExtra("status", 0);
            parent.parent.activity.startActivity(intent);
        }
    }
}
