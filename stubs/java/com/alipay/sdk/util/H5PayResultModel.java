// Stand-in for the Alipay SDK (not served): an H5 payment result.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String returnUrl;

    /**
     * returnUrl is never assigned, so this is always null, unlike Alipay's model, which carries
     * the page to return to.
     */
    public String getReturnUrl() {
        return returnUrl;
    }
}
