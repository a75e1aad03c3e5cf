/*
 * ApiCallback subclass with no overrides, so logout replies get the default handling.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.ResultCallback;

class LogoutRequestCallback extends ApiCallback {

    LogoutRequestCallback(ResultCallback callback) {
        super(callback);
    }
}
