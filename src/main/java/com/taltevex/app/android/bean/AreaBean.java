/*
 * Gson target for a list under data of image URL, name and type; nothing here checks that there
 * are four, and data is null when absent.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The four home area images.
 */
public class AreaBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String name;
        private int type;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
