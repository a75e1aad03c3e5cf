/*
 * Gson target for a settled commission answer: the total under data plus one DetailBean per order,
 * each with its money, paid price and two times kept as strings.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The settled commission of a month (or all), with its orders.
 */
public class EndCommissionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Taken as sent; nothing here checks that it equals the sum of the detail money values.
         */
        private float total_money;
        private List<DetailBean> detail;

        public float getTotal_money() {
            return total_money;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {

            private int type;
            private String title;
            private float money;
            private String pay_price;
            /**
             * Both times stay strings exactly as sent; nothing here parses them into dates.
             */
            private String create_time;
            private String earning_time;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public float getMoney() {
                return money;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getEarning_time() {
                return earning_time;
            }
        }
    }
}
