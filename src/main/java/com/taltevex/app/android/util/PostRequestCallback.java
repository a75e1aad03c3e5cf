/*
 * ApiCallback subclass with no overrides, so POST replies get the default handling.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.tools.ResultCallback;

class PostRequestCallback extends ApiCallback {

    PostRequestCallback(ResultCallback callback) {
        super(callback);
    }
}
