/*
 * On confirm, dismisses the dialog and sends the unbind request with the unionid from the
 * activity's userInfo, handing itself to UnbindWxCallback so later steps can reach the activity.
 * userInfo must be set before confirming.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;

import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.CommentCopyDialog;

class UnbindWxConfirmListener implements CommentCopyDialog.CommentDialogListener{
    final MyInfoActivity activity;

    UnbindWxConfirmListener(MyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onConfirm(Dialog dialog, boolean isConfirm) {
        if (isConfirm) {
            dialog.dismiss();
            LogUtil.log("unionid "+ activity.userInfo.getUnionid());
            ApiClient.unbindWechat( activity.userInfo.getUnionid(),new UnbindWxCallback(this));
        }
    }
}
