/*
 * Maps the withdrawal history into DataBean rows read through getters.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The withdrawal records; status 1 pending, 2 paid, 3 refused; create_time in seconds.
 */
public class ObtainListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Seconds, not milliseconds: multiply by 1000 as a long before building a java.util.Date,
         * e.g. 60 seconds becomes 60000 ms.
         */
        private long create_time;
        /**
         * Amount kept as text.
         */
        private String money;
        private String reason;
        private int status;

        public long getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public String getReason() {
            return reason;
        }

        public int getStatus() {
            return status;
        }
    }
}
