/*
 * Runs the logout when the user confirms the dialog. It clears the stored login and WeChat keys
 * and the activity's user fields, sends the logout request, and removes the token. It then posts a
 * "removeLogin" event through AppSingleton and finishes the activity with result 999. A cancel
 * leaves everything as it was.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;

import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.CommentCopyDialog;

class LogoutConfirmListener implements CommentCopyDialog.CommentDialogListener{
    final MyInfoActivity activity;

    LogoutConfirmListener(MyInfoActivity activity){
        this.activity =activity;
    }
    @Override
    public void onConfirm(Dialog dialog, boolean isConfirm) {
        if (isConfirm) {
            dialog.dismiss();
            // Stored session keys are removed; the token goes only after sendLogout has sent
            // it with the logout request.
            SpUtils.remove(activity.context, "is_login");
            SpUtils.remove(activity.context, "user_info");
            SpUtils.remove(activity.context, "wx_unionid");
            SpUtils.remove(activity.context, "wx_token");
            SpUtils.remove(activity.context, "wx_openid");
            activity.isLoggedIn = false;
            activity.userData = null;
            activity.userInfo = null;
            activity.sendLogout();
            // LogoutCallback also removes the token when the request ends, so the key is gone
            // whichever removal runs first.
            SpUtils.remove(activity.context, "token");
            activity.setResult(999);
            AppSingleton.getInstance().post("removeLogin");
            activity.finish();
        }
    }
}
