/*
 * Maps the list of tabs for the friends page; each entry pairs a display title with a title_type
 * string.
 */
package com.taltevex.app.android.bean;

import java.util.ArrayList;

/**
 * The tabs of the friends page (other API version).
 */
public class MyUserTab {

    /**
     * Declared as ArrayList, so Gson builds an ArrayList here; null if the key is absent.
     */
    private ArrayList<ResultsBean> results;

    public ArrayList<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String title_type;
        private String title;

        public String getTitle_type() {
            return title_type;
        }

        public String getTitle() {
            return title;
        }
    }
}
