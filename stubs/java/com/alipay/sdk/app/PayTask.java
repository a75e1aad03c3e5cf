// Stand-in for the Alipay SDK (not served): never takes over a payment URL, so nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** false: the URL is not an Alipay payment this SDK handles; the callback is not called. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
