/*
 * Models an earnings response: code, message and request URL around a DataBean of amounts. These
 * cover the current and last month, today's and yesterday's own and team figures with order
 * counts, and reward values. The DataBean mixes double, float and int fields, and several float
 * fields are set through int parameters, so the type a caller writes is not always the type it
 * reads back. No constructor is declared, so unset fields read as 0 or null.
 */
package com.taltevex.app.android.bean;

public class IncomeBean {

    private int code;
    private String msg;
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

    public static class DataBean {

        /**
         * Kept as double, like remain_money and total_money, while the other amounts are float, so
         * assigning getCur_month_pre() to a float needs an explicit cast.
         */
        private double cur_month_pre;
        private float cur_month_settle;
        private double remain_money;
        private double total_money;
        private float last_month_settle;
        private float last_month_pre;
        private float today_own_pre;
        /**
         * Order counts are int in both directions, unlike the amounts beside them.
         */
        private int today_own_orders;
        private float today_team_pre;
        private int today_team_orders;
        private float yesterday_own_pre;
        private int yesterday_own_orders;
        private float yesterday_team_pre;
        private int yesterday_team_orders;
        private int invite_new_reward;
        private int invite_shopper_reward;
        private float team_reward;

        public float getCur_month_settle() {
            return cur_month_settle;
        }

        public void setCur_month_settle(float cur_month_settle) {
            this.cur_month_settle = cur_month_settle;
        }

        public double getRemain_money() {
            return remain_money;
        }

        public void setRemain_money(double remain_money) {
            this.remain_money = remain_money;
        }

        public double getTotal_money() {
            return total_money;
        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }

        public float getLast_month_settle() {
            return last_month_settle;
        }

        /**
         * The int argument widens to the float field, so a fractional amount must become an int
         * before it reaches here; (int) 12.75 is stored as 12.0.
         */
        public void setLast_month_settle(int last_month_settle) {
            this.last_month_settle = last_month_settle;
        }

        public float getLast_month_pre() {
            return last_month_pre;
        }

        public void setLast_month_pre(int last_month_pre) {
            this.last_month_pre = last_month_pre;
        }

        public double getCur_month_pre() {
            return cur_month_pre;
        }

        public void setCur_month_pre(double cur_month_pre) {
            this.cur_month_pre = cur_month_pre;
        }

        public float getToday_own_pre() {
            return today_own_pre;
        }

        /**
         * Same int-to-float pattern as setLast_month_settle; ints above 16777216 lose precision in
         * a float, e.g. 16777217 is stored as 16777216.0.
         */
        public void setToday_own_pre(int today_own_pre) {
            this.today_own_pre = today_own_pre;
        }

        public int getToday_own_orders() {
            return today_own_orders;
        }

        public void setToday_own_orders(int today_own_orders) {
            this.today_own_orders = today_own_orders;
        }

        public float getToday_team_pre() {
            return today_team_pre;
        }

        public void setToday_team_pre(int today_team_pre) {
            this.today_team_pre = today_team_pre;
        }

        public int getToday_team_orders() {
            return today_team_orders;
        }

        public void setToday_team_orders(int today_team_orders) {
            this.today_team_orders = today_team_orders;
        }

        public float getYesterday_own_pre() {
            return yesterday_own_pre;
        }

        public void setYesterday_own_pre(int yesterday_own_pre) {
            this.yesterday_own_pre = yesterday_own_pre;
        }

        public int getYesterday_own_orders() {
            return yesterday_own_orders;
        }

        public void setYesterday_own_orders(int yesterday_own_orders) {
            this.yesterday_own_orders = yesterday_own_orders;
        }

        public float getYesterday_team_pre() {
            return yesterday_team_pre;
        }

        public void setYesterday_team_pre(int yesterday_team_pre) {
            this.yesterday_team_pre = yesterday_team_pre;
        }

        public int getYesterday_team_orders() {
            return yesterday_team_orders;
        }

        public void setYesterday_team_orders(int yesterday_team_orders) {
            this.yesterday_team_orders = yesterday_team_orders;
        }

        public int getInvite_new_reward() {
            return invite_new_reward;
        }

        public void setInvite_new_reward(int invite_new_reward) {
            this.invite_new_reward = invite_new_reward;
        }

        public int getInvite_shopper_reward() {
            return invite_shopper_reward;
        }

        public void setInvite_shopper_reward(int invite_shopper_reward) {
            this.invite_shopper_reward = invite_shopper_reward;
        }

        public float getTeam_reward() {
            return team_reward;
        }

        /**
         * team_reward is float but set from an int, as with the *_pre setters, while
         * invite_new_reward and invite_shopper_reward stay int both ways.
         */
        public void setTeam_reward(int team_reward) {
            this.team_reward = team_reward;
        }
    }
}
