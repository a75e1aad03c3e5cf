/*
 * Models the PDD earnings response: code, message and request URL around a DataBean of last-month,
 * current-month and today's own and team amounts with order counts. Unlike IncomeBean.DataBean,
 * every amount is float and every setter takes the same type its getter returns, so values
 * round-trip unchanged. No constructor is declared, so unset fields read as 0.0f or 0.
 */
package com.taltevex.app.android.bean;

public class PddIncomeBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs; readers must check it before calling the DataBean getters.
     */
    private DataBean data;
    private String request_url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    /**
     * Covers only last month, current month and today, with none of the yesterday or reward fields
     * of IncomeBean.DataBean, so code needing those values cannot get them from this class.
     */
    public static class DataBean {

        private float pdd_last_month_settle;
        private float pdd_last_month_pre;
        private float pdd_cur_month_pre;
        private float pdd_cur_month_settle;
        private float pdd_today_own_pre;
        /**
         * Order counts are int while amounts are float; a float holds about seven significant
         * digits, so 123456.78 is stored exactly as 123456.78125.
         */
        private int pdd_today_own_orders;
        private float pdd_today_team_pre;
        private int pdd_today_team_orders;

        public float getPdd_last_month_settle() {
            return pdd_last_month_settle;
        }

        public void setPdd_last_month_settle(float pdd_last_month_settle) {
            this.pdd_last_month_settle = pdd_last_month_settle;
        }

        public float getPdd_last_month_pre() {
            return pdd_last_month_pre;
        }

        public void setPdd_last_month_pre(float pdd_last_month_pre) {
            this.pdd_last_month_pre = pdd_last_month_pre;
        }

        public float getPdd_cur_month_pre() {
            return pdd_cur_month_pre;
        }

        public void setPdd_cur_month_pre(float pdd_cur_month_pre) {
            this.pdd_cur_month_pre = pdd_cur_month_pre;
        }

        public float getPdd_cur_month_settle() {
            return pdd_cur_month_settle;
        }

        public void setPdd_cur_month_settle(float pdd_cur_month_settle) {
            this.pdd_cur_month_settle = pdd_cur_month_settle;
        }

        public float getPdd_today_own_pre() {
            return pdd_today_own_pre;
        }

        public void setPdd_today_own_pre(float pdd_today_own_pre) {
            this.pdd_today_own_pre = pdd_today_own_pre;
        }

        public int getPdd_today_own_orders() {
            return pdd_today_own_orders;
        }

        public void setPdd_today_own_orders(int pdd_today_own_orders) {
            this.pdd_today_own_orders = pdd_today_own_orders;
        }

        public float getPdd_today_team_pre() {
            return pdd_today_team_pre;
        }

        public void setPdd_today_team_pre(float pdd_today_team_pre) {
            this.pdd_today_team_pre = pdd_today_team_pre;
        }

        public int getPdd_today_team_orders() {
            return pdd_today_team_orders;
        }

        public void setPdd_today_team_orders(int pdd_today_team_orders) {
            this.pdd_today_team_orders = pdd_today_team_orders;
        }
    }
}
