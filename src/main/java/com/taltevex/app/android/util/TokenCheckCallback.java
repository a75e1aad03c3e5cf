/*
 * ApiCallback for the token-check reply that changes only the failure path. Successful replies
 * keep the parent's handling.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;

/**
 * Token check: an expired token (code 1000) is reported as onSuccess("login"), so the caller
 * (MainActivity's CheckTokenCallback) clears the session and opens login itself.
 */
class TokenCheckCallback extends ApiCallback {

    TokenCheckCallback(ResultCallback callback) {
        super(callback);
    }

    @Override
    void onFailure(String body) {
        if (JsonParser.getCode(body) == 1000) {
            // The callback gets a fixed string instead of the reply body, and the parent's failure
            // handling is skipped for this code.
            callback.onSuccess("login");
        } else {
            super.onFailure(body);
        }
    }
}
