/*
 * Receives the Alipay H5 payment result for a URL that WebActivityClient passed to
 * PayTask.payInterceptorWithUrl. The client that started the payment is kept in the client field.
 */
package com.taltevex.app.android.activity;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

class PayResultCallback implements H5PayCallback {
    final WebActivityClient client;

    PayResultCallback(WebActivityClient client) {
        this.client = client;
    }

    @Override
    public void onPayResult(final H5PayResultModel result) {
        if (!TextUtils.isEmpty(result.getReturnUrl())) {

        }
    }
}
