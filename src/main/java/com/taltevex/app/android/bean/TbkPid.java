/*
 * Maps the coupon link reply under results.coupon_click_url.
 */
package com.taltevex.app.android.bean;

/**
 * The coupon link of an item (other API version).
 */
public class TbkPid {

    /**
     * Null when the reply has no results object.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String coupon_click_url;

        public String getCoupon_click_url() {
            return coupon_click_url;
        }
    }
}
