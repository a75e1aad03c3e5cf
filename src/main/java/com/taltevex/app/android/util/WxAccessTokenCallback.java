/*
 * ApiCallback for the WeChat access-token reply that replaces only the success test.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;

/**
 * WeChat sns replies have no {code, msg} envelope: a failure carries a non-zero errcode.
 */
class WxAccessTokenCallback extends ApiCallback {

    WxAccessTokenCallback(ResultCallback callback) {
        super(callback);
    }

    @Override
    boolean isSuccess(String body) {
        String errcode = JsonParser.optJsonString(body, "errcode");
        // An absent errcode reads as success, as in a body with only access_token; an errcode of
        // "1" fails. optJsonString must return a non-null string here.
        return errcode.isEmpty() || "0".equals(errcode);
    }
}
