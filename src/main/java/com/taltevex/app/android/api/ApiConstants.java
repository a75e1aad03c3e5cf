/*
 * Holds a fixed API endpoint URL as a compile-time constant, so the compiler inlines it wherever
 * it is used.
 */
package com.taltevex.app.android.api;

public class ApiConstants {

    /**
     * Taobao coupon link for an item (params item_id, ad_id; answers results.coupon_click_url),
     * on the same host as the item detail request in DetailActivity.
     */
    public static final String TBK_PID_URL = "http://api.shop.example/api/proxy/v1/tbk_pid";
}
