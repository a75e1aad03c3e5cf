/*
 * Handles the red-packet share request of TestsActivity. A reply with data opens a ShareDialog
 * built from that data, receiving both the activity's context and the activity itself. A reply
 * without data shows a short toast. Completion and error do nothing.
 */
package com.taltevex.app.android.activity;

import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.RedPacketShareBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.ShareDialog;
import com.google.gson.Gson;

class TestsShareCallback implements ResultCallback {
    final TestsActivity activity;

    TestsShareCallback(TestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtil.log(data + "");
        Gson gson = new Gson();
        RedPacketShareBean redPacketShareBean = gson.fromJson(data, RedPacketShareBean.class);
        RedPacketShareBean.DataBean dataBean = redPacketShareBean.getData();
        if (dataBean != null) {
            ShareDialog dialog = new ShareDialog(activity.context, R.style.dialogs, activity, dataBean);
            dialog.show();
        } else {
            Toast.makeText(activity.context, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String errorMsg) {

    }
}
