/*
 * Gson target for the message list under data; each message has a title, content and create_time,
 * the time kept as a string unlike DayItemBean's numeric one.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The user's messages.
 */
public class MessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String create_time;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }
    }
}
