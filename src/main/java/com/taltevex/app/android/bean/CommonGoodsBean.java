/*
 * Models a response with an int code, a message, a request URL and a list of goods entries. Each
 * entry is a DataBean carrying prices, a picture, a title, sales, coupon and commission values.
 * Both the outer bean and DataBean are Serializable, so the whole response, list included, can be
 * written out as one object graph. Every field is read and written through plain getters and
 * setters with no checks, so nulls and default values reach callers unchanged.
 */
package com.taltevex.app.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this bean also writes the data list, so the list's class and every DataBean in it
 * must be serializable, or ObjectOutputStream throws NotSerializableException.
 */
public class CommonGoodsBean implements Serializable {

    private int code;
    private String msg;
    private String request_url;
    /**
     * Null until setData is called; getData returns this same list object, so callers that edit it
     * change the bean.
     */
    private List<DataBean> data;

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

    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer CommonGoodsBean; it declares only the
     * all-fields constructor, so there is no no-arg constructor.
     */
    public static class DataBean implements Serializable {

        private long id;
        private String num_iid;
        /**
         * Prices are kept as strings exactly as given and nothing here parses them, so any
         * arithmetic must parse first and handle null or non-numeric text.
         */
        private String now_price;
        private String org_price;
        private String pic_url;
        private String short_title;
        private int sales_num;
        private int coupon_money;
        private String shop_type;
        private String movie_url;
        private float commission;

        /**
         * Arguments are taken by position, and several neighbours share a type (now_price then
         * org_price, sales_num then coupon_money), so a swapped pair compiles without error.
         */
        public DataBean(long id, String num_iid, String now_price, String org_price, String pic_url, String short_title, int sales_num, int coupon_money, String shop_type, String movie_url, float commission) {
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
            this.commission = commission;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        public float getCommission() {
            return commission;
        }

        public void setCommission(float commission) {
            this.commission = commission;
        }

        @Override
        public String toString() {
            // String fields are printed inside single quotes and numbers bare, so a null title
            // shows as short_title='null'; for id 5 the output begins DataBean{id=5, num_iid=.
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
                    ", commission=" + commission +
                    '}';
        }
    }
}
