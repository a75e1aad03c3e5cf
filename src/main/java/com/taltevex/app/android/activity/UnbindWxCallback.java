package com.taltevex.app.android.activity;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.CommentCopyDialog;

/**
 * Handles the WeChat unbind response for UnbindWxConfirmListener. Success reloads the user detail.
 * An error with code 1005 shows the server's message in a dialog whose confirm opens the password
 * screen through ReloginDialogListener. Other error codes are only logged, and onComplete logs an
 * unbind error.
 */
class UnbindWxCallback implements ResultCallback{
    final UnbindWxConfirmListener parent;

    UnbindWxCallback(UnbindWxConfirmListener parent){
        this.parent=parent;
    }
    @Override
    public void onSuccess(String result) {
        // After unbinding, the user detail is fetched again with the stored token, or "" when none is
        // stored.
        parent.activity.reloadUserDetail((String) SpUtils.get(parent.activity.context, "token", ""));
    }

    @Override
    public void onComplete() {
        LogUtil.log("解绑出现错误");
    }

    @Override
    public void onError(String result) {
        int code = JsonParser.getCode(result);
        if (code == 1005) {
            String msg = JsonParser.getMsg(result);
            // The callback passes itself to the listener, which reaches the activity through the
            // parent chain.
            new CommentCopyDialog(parent.activity.context, R.style.dialog, msg, new ReloginDialogListener(this))
                    .show();
        }
        LogUtil.log("onFail" + result);
    }
}
