package com.taltevex.app.android.activity;

import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.HintDialog;

/**
 * Handles the password-change response. Only code 0 opens a dialog; other codes are shown by
 * ApiClient's toast of the server message, and a request that gets no reply by a toast here.
 */
class ModifyPwdResultCallback implements ResultCallback {
    final ModifyPwdActivity activity;

    ModifyPwdResultCallback(ModifyPwdActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        LogUtil.log("onSuccess   "+result);
        int code=JsonParser.getCode(result);
        if(code==0){
            // status 0 gets a "确定" button, any other status a "去登录" button. Both commit listeners
            // only finish the activity.
            if(activity.status==0){
                new HintDialog(activity.context,R.style.dialog)
                        .setHintText("您已修改成功")
                        .setCommitText("确定")
                        .setOnCommitListener(new ModifyPwdFinishListener(this))
                        .show();
            }else {
                new HintDialog(activity.context,R.style.dialog)
                        .setHintText("您已修改成功")
                        .setCommitText("去登录")
                        .setOnCommitListener(new ModifyPwdDoneListener(this))
                        .show();
            }
        }
    }

    @Override
    public void onComplete() {
        Toast.makeText(activity.context, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String result) {

    }
}
