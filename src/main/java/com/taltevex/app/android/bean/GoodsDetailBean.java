/*
 * Models a detail response: code, message and request URL around one DataBean describing a single
 * goods item. The DataBean has the list-entry fields without commission, plus a recommendation
 * text and a list of picture URLs. Both classes are Serializable, so the response can be written
 * out whole, picture list included. Accessors store and return values as given, with no copying or
 * checks.
 */
package com.taltevex.app.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes data and its pic_list, so the list's runtime class must also be
 * serializable, or ObjectOutputStream throws NotSerializableException.
 */
public class GoodsDetailBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData runs; readers must check it before calling through.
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

    public static class DataBean implements Serializable {

        /**
         * An int, where CommonGoodsBean.DataBean uses long; casting a long id above 2147483647 to
         * fit here wraps it, e.g. 2147483648L becomes -2147483648.
         */
        private int id;
        private String num_iid;
        private String now_price;
        private String org_price;
        private String pic_url;
        private String short_title;
        private int sales_num;
        private int coupon_money;
        private String shop_type;
        private String movie_url;
        private String recommend_reason;
        /**
         * Stored and returned as the same list object, so changes made through getPic_list show in
         * this bean, and a null list stays null.
         */
        private List<String> pic_list;

        /**
         * Twelve positional arguments with several same-typed neighbours, so a swapped pair such
         * as now_price and org_price compiles and goes unnoticed.
         */
        public DataBean(int id, String num_iid, String now_price, String org_price, String pic_url, String short_title, int sales_num, int coupon_money, String shop_type, String movie_url, String recommend_reason, List<String> pic_list) {
            this.id = id;
            this.num_iid = num_iid;
            this.now_price = now_price;
            this.org_price = org_price;
            this.pic_url = pic_url;
            this.short_title = short_title;
            this.sales_num = sales_num;
            this.coupon_money = coupon_money;
            this.shop_type = shop_type;
            this.movie_url = movie_url;
            this.recommend_reason = recommend_reason;
            this.pic_list = pic_list;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public void setOrg_price(String org_price) {
            this.org_price = org_price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(int coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getMovie_url() {
            return movie_url;
        }

        public void setMovie_url(String movie_url) {
            this.movie_url = movie_url;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public void setRecommend_reason(String recommend_reason) {
            this.recommend_reason = recommend_reason;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<String> pic_list) {
            this.pic_list = pic_list;
        }

        @Override
        public String toString() {
            // pic_list is printed through the list's own toString, e.g. pic_list=[a.jpg, b.jpg],
            // while String fields are wrapped in single quotes and a null shows as 'null'.
            return "DataBean{" +
                    "id=" + id +
                    ", num_iid='" + num_iid + '\'' +
                    ", now_price='" + now_price + '\'' +
                    ", org_price='" + org_price + '\'' +
                    ", pic_url='" + pic_url + '\'' +
                    ", short_title='" + short_title + '\'' +
                    ", sales_num=" + sales_num +
                    ", coupon_money=" + coupon_money +
                    ", shop_type='" + shop_type + '\'' +
                    ", movie_url='" + movie_url + '\'' +
                    ", recommend_reason='" + recommend_reason + '\'' +
                    ", pic_list=" + pic_list +
                    '}';
        }
    }
}
