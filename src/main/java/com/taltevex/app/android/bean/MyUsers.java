/*
 * Maps one page of friend entries, each with a title, a date text and an avatar URL.
 */
package com.taltevex.app.android.bean;

import java.util.ArrayList;

/**
 * A page of friends (other API version).
 */
public class MyUsers {

    /**
     * Null when the reply lacks results.
     */
    private ArrayList<ResultsBean> results;

    public ArrayList<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String title;
        /**
         * Date text as sent, not parsed into a date.
         */
        private String date_info;
        private String avatar;

        public String getTitle() {
            return title;
        }

        public String getDate_info() {
            return date_info;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
