/*
 * Maps the red-packet history: a total amount plus DetailBean rows with content, amount, nickname
 * and open time.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The red-packet records; open_time in seconds.
 */
public class RedPacketDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text, like each row's money.
         */
        private String total_money;
        private List<DetailBean> detail;

        public String getTotal_money() {
            return total_money;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {

            private String content;
            private String money;
            /**
             * Kept and returned as received; this class does not decode it.
             */
            private String nick_name_encrypt;
            /**
             * Seconds in an int; multiply as a long, open_time * 1000L, since open_time * 1000
             * overflows int once open_time passes 2147483.
             */
            private int open_time;

            public String getContent() {
                return content;
            }

            public String getMoney() {
                return money;
            }

            public String getNick_name_encrypt() {
                return nick_name_encrypt;
            }

            public int getOpen_time() {
                return open_time;
            }
        }
    }
}
