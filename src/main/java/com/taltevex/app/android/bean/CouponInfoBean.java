/*
 * Gson target for one goods item's coupon and share data. Both levels implement Serializable so
 * the whole bean can go into an Intent extra and be rebuilt on the share screen; that only works
 * while every field stays serializable, and the List that Gson builds is an ArrayList, which is.
 */
package com.taltevex.app.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupon and share data of a goods item opened in the in-app Taobao browser; handed on to the share
 * screen.
 */
public class CouponInfoBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String auth_url;
        private String coupon_click_url;
        private String share_url;
        private String text;
        private String short_title;
        private String shop_type;
        /**
         * Prices come as strings while coupon_money is an int and commission a float, so a
         * fractional coupon_money in the JSON makes the parse fail.
         */
        private String now_price;
        private String org_price;
        private int coupon_money;
        private float commission;
        private List<String> pic_list;

        public String getAuth_url() {
            return auth_url;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getText() {
            return text;
        }

        public String getShort_title() {
            return short_title;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getNow_price() {
            return now_price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public float getCommission() {
            return commission;
        }

        public List<String> getPic_list() {
            return pic_list;
        }
    }
}
