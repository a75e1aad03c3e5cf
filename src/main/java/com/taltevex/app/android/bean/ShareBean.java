/*
 * Bundles what a share needs: callers fill the public type and dealBean, and Gson fills data from
 * the poster reply.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * What to share: type and dealBean are set by the caller; data is the invite poster response.
 */
public class ShareBean {

    public String type;
    /**
     * Gson leaves it null unless the JSON has a dealBean key.
     */
    public Detail.ResultsBean dealBean;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Poster image URLs in reply order.
         */
        private List<String> poster;
        private String share_url;

        public List<String> getPoster() {
            return poster;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
