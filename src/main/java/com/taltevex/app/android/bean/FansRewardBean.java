/*
 * Gson target for a list under data of fans with name, avatar and money for the current and last
 * month; the amounts are strings as sent, so any sum or comparison must parse them first.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The reward earned from each fan.
 */
public class FansRewardBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nick_name;
        private String head_img;
        private String cur_month_money;
        private String last_month_money;

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getCur_month_money() {
            return cur_month_money;
        }

        public String getLast_month_money() {
            return last_month_money;
        }
    }
}
