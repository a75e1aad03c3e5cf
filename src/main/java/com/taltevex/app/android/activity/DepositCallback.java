/*
 * Reacts to a withdrawal request. On success it logs the reply and opens ObtainListActivity. On
 * completion it shows a failure toast.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.widget.Toast;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;

class DepositCallback implements ResultCallback {
    private final DepositActivity activity;

    DepositCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("申请提现" + response);
        Intent intent = new Intent(activity.context, ObtainListActivity.class);
        // The deposit screen is not finished, so it stays below the new screen in the back stack.
        activity.startActivity(intent);
    }

    /**
     * Errors are not reported from this callback.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void onComplete() {
        // A server error is shown by ApiClient's toast; this is a request that got no reply.
        Toast.makeText(activity.context, "提现失败", Toast.LENGTH_SHORT).show();
    }
}
