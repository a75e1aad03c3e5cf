/*
 * Gson target for the home banner list; each entry has an image, a title, a link and a numeric id,
 * and type decides which of link or id is used.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The home banners; type 2 opens banner_url, type 1 the goods of banner_id.
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img_url;
        private int type;
        private String banner_url;
        private String title;
        /**
         * An int, left at 0 when the key is absent.
         */
        private int banner_id;

        public String getImg_url() {
            return img_url;
        }

        public int getType() {
            return type;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getTitle() {
            return title;
        }

        public int getBanner_id() {
            return banner_id;
        }
    }
}
