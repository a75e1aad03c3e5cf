/*
 * Maps the switch and link for the old-version entry.
 */
package com.taltevex.app.android.bean;

/**
 * The entry to the old version page, shown when is_show is 1.
 */
public class OldEntryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int flag compared against 1; Gson gives 0 when the key is absent.
         */
        private int is_show;
        /**
         * Link opened by the entry.
         */
        private String url;

        public int getIs_show() {
            return is_show;
        }

        public String getUrl() {
            return url;
        }
    }
}
