/*
 * Gson target for the home activity tiles: each DataBean carries a name, subtitle, icon, URL and
 * type. Gson fills fields from same-named JSON keys; absent keys leave the strings null and type
 * 0, which lies outside 1..7.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The home activity tiles; type 1..7 selects what a tap opens.
 */
public class ActivityBuyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String sub_title;
        private String icon;
        private String url;
        private int type;

        public String getName() {
            return name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
