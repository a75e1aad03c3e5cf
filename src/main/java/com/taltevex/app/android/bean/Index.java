/*
 * Gson target with two top-level lists, banner and items; each banner has a picture, link and id,
 * and each item carries its id, link, picture, title, prices as text and coupon counts.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The banners and operation items of a category (other API version).
 */
public class Index {

    private List<BannerBean> banner;
    private List<ItemsBean> items;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class BannerBean {

        private String pic_url;
        private String link;
        private String id;

        public String getPic_url() {
            return pic_url;
        }

        public String getLink() {
            return link;
        }

        public String getId() {
            return id;
        }
    }

    public static class ItemsBean {

        /**
         * A string here, while Detail holds the same-named field as a long.
         */
        private String num_iid;
        private String url;
        private String pic_url;
        // 1 marks a Tmall item.
        private int user_type;
        private String title;
        /**
         * The prices stay strings as sent, so they must be parsed before arithmetic.
         */
        private String use_quan_price;
        private String zhuan_price;
        private String coupon_price;
        /**
         * Ints, 0 when absent; remaining against total gives the share left, for example 30 of 120
         * is 25%.
         */
        private int coupon_remain_count;
        private int coupon_total_count;
        /**
         * volume is text, unlike the two int coupon counts.
         */
        private String volume;

        public String getNum_iid() {
            return num_iid;
        }

        public String getUrl() {
            return url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_quan_price() {
            return use_quan_price;
        }

        public String getZhuan_price() {
            return zhuan_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public int getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public int getCoupon_total_count() {
            return coupon_total_count;
        }

        public String getVolume() {
            return volume;
        }
    }
}
