/*
 * ApiCallback subclass with no overrides, so register replies get the default handling.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.ResultCallback;

class RegisterCallback extends ApiCallback {

    RegisterCallback(ResultCallback callback) {
        super(callback);
    }
}
