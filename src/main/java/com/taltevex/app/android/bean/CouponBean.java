/*
 * Models a response whose code, message and request URL sit beside one DataBean holding two
 * commission rates, a user level, an int tb_auth and two URLs. Fields are set only through setters
 * and returned as stored. Neither class declares a constructor, so fresh instances hold 0, 0.0f
 * and null.
 */
package com.taltevex.app.android.bean;

public class CouponBean {

    private int code;
    private String msg;
    /**
     * Null unless setData is called, so code reading getData().getCoupon_click_url() must check it
     * first.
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
     * Neither this class nor CouponBean is Serializable, unlike the goods beans, so writing either
     * with Java serialization throws NotSerializableException.
     */
    public static class DataBean {

        private int tb_auth;
        private float vip_commission;
        private float shopper_commission;
        private int user_level;
        private String coupon_click_url;
        private String auth_url;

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

        public int getTb_auth() {
            return tb_auth;
        }

        public void setTb_auth(int tb_auth) {
            this.tb_auth = tb_auth;
        }

        public String getAuth_url() {
            return auth_url;
        }

        public void setAuth_url(String auth_url) {
            this.auth_url = auth_url;
        }
    }
}
