/*
 * Maps the Taobao description reply nested as data.wdescContent.pages.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The Taobao item description; each page is an HTML fragment.
 */
public class TbDetailDescBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private WdescContentBean wdescContent;

        public WdescContentBean getWdescContent() {
            return wdescContent;
        }

        public static class WdescContentBean {

            /**
             * Reaching pages takes three steps, data then wdescContent then pages, and any of them
             * may be null.
             */
            private List<String> pages;

            public List<String> getPages() {
                return pages;
            }
        }
    }
}
