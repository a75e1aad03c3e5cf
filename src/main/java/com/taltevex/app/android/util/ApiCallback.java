/*
 * Adapts OkGo string responses to the app's ResultCallback, using the code in the reply to decide
 * which method to call.
 */
package com.taltevex.app.android.util;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;

/**
 * Base of the OkGo callbacks ApiClient hands to execute(). A reply {code, msg, data} with code 0
 * goes to onSuccess(body); any other code goes through ApiClient.handleResponse (1000: logout,
 * else onError(body) and a toast of msg). A request that gets no usable reply (network failure,
 * HTTP error) ends in onComplete().
 */
class ApiCallback extends StringCallback {

    final ResultCallback callback;

    ApiCallback(ResultCallback callback) {
        this.callback = callback;
    }

    boolean isSuccess(String body) {
        // Only a code of 0 counts as success. How a body without a code is read depends on
        // JsonParser.
        return JsonParser.getCode(body) == 0;
    }

    void onFailure(String body) {
        ApiClient.handleResponse(body, callback, true);
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        // response.body() is the raw reply text, and it is passed on unparsed.
        if (isSuccess(body)) {
            callback.onSuccess(body);
        } else {
            onFailure(body);
        }
    }

    @Override
    public void onError(Response<String> response) {
        LogUtil.log("request failed: " + response.code() + " " + response.getException());
        // onError on the ResultCallback is not called here, so callers learn of transport failures
        // only through onComplete.
        callback.onComplete();
    }
}
