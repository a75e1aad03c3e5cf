/*
 * Adds nothing to WxAccessTokenCallback, so user-info replies pass or fail by the same errcode
 * test.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.ResultCallback;

/**
 * Same WeChat errcode rule as WxAccessTokenCallback.
 */
class WxUserInfoCallback extends WxAccessTokenCallback {

    WxUserInfoCallback(ResultCallback callback) {
        super(callback);
    }
}
