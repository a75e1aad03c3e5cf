/*
 * ApiCallback subclass with no overrides, so withdraw replies get the default handling.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.ResultCallback;

class WithdrawCallback extends ApiCallback {

    WithdrawCallback(ResultCallback callback) {
        super(callback);
    }
}
