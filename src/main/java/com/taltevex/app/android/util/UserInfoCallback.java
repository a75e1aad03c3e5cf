package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.ResultCallback;

class UserInfoCallback extends ApiCallback {

    UserInfoCallback(ResultCallback callback) {
        super(callback);
    }
}
