/*
 * Maps the list of URL strings held under data.url_list.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The URLs the in-app Taobao browser watches for.
 */
public class SuperUrlBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if absent; an empty list watches nothing.
         */
        private List<String> url_list;

        public List<String> getUrl_list() {
            return url_list;
        }
    }
}
