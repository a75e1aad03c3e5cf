/*
 * Maps the share poster: an image URL and the link to share.
 */
package com.taltevex.app.android.bean;

/**
 * The red-packet share poster.
 */
public class RedPacketShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        /**
         * Link shared alongside the image.
         */
        private String share_url;

        public String getImg() {
            return img;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
