/*
 * Models the PDD coupon response: code, message and request URL around one DataBean of commission
 * rates, user level, click URL and share text with two links. The outer bean and the first four
 * DataBean fields have setters, while the share fields are read-only here. Neither class declares
 * a constructor, so unset fields hold 0, 0.0f or null.
 */
package com.taltevex.app.android.bean;

public class PddCouponBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so getData() must be checked before reading links from it.
     */
    private DataBean data;
    private String request_url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    /**
     * Holds the same commission, level and click URL fields as CouponBean.DataBean, without
     * tb_auth or auth_url, plus the PDD share text and links.
     */
    public static class DataBean {

        private float vip_commission;
        private float shopper_commission;
        private int user_level;
        private String coupon_click_url;
        // share text and the coupon links (mobile_url is used when the PDD app is installed)
        private String text;
        private String url;
        private String mobile_url;

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public float getVip_commission() {
            return vip_commission;
        }

        public void setVip_commission(float vip_commission) {
            this.vip_commission = vip_commission;
        }

        public float getShopper_commission() {
            return shopper_commission;
        }

        public void setShopper_commission(float shopper_commission) {
            this.shopper_commission = shopper_commission;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        /**
         * text, url and mobile_url have only getters; no constructor or setter in this class
         * assigns them, so they return null unless the fields are filled directly, and callers
         * must handle null links.
         */
        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getMobile_url() {
            return mobile_url;
        }
    }
}
