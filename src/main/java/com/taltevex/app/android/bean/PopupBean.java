/*
 * Maps the home popup switch and its image URL.
 */
package com.taltevex.app.android.bean;

/**
 * The home popup, shown when is_show is 1.
 */
public class PopupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Compared with 1; Gson gives 0 when absent, so the popup is not shown.
         */
        private int is_show;
        private String img_url;

        public int getIs_show() {
            return is_show;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
