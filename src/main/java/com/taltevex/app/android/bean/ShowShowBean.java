/*
 * Maps the Show tab posts: each DataBean holds the creation time as text, the content and its
 * image URLs.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The promotion material of the Show tab.
 */
public class ShowShowBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String create_time;
        private String content;
        /**
         * Null if absent; an empty list means a text-only post.
         */
        private List<String> imgs;

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
