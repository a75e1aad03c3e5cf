/*
 * ApiCallback subclass with no overrides, so GET replies get ApiCallback's default handling.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.ResultCallback;

class GetRequestCallback extends ApiCallback {

    GetRequestCallback(ResultCallback callback) {
        super(callback);
    }
}
