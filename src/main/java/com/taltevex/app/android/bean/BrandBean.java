/*
 * Gson target for brands, each with an id, title, image and a nested list of goods that reuses
 * CommonGoodsBean.DataBean, so a brand's goods have the same shape as those entries.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The brand list, each brand with some of its goods.
 */
public class BrandBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int brand_id;
        private String title;
        private String img;
        private List<CommonGoodsBean.DataBean> brand_goods;

        public int getBrand_id() {
            return brand_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public List<CommonGoodsBean.DataBean> getBrand_goods() {
            return brand_goods;
        }
    }
}
