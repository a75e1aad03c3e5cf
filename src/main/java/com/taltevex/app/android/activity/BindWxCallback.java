package com.taltevex.app.android.activity;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

class BindWxCallback implements ResultCallback{
    final MyInfoActivity activity;

    BindWxCallback(MyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        LogUtil.log("bindwx   onSuccess" + result);
        // A successful bind fetches the user detail again with the stored token, or "" if none is
        // stored. Failures are only logged.
        activity.reloadUserDetail((String) SpUtils.get(activity.context, "token", ""));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {
        LogUtil.log("bindwx   onFail" + result);
    }
}
