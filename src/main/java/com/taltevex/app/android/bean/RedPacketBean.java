/*
 * Maps the message lines that scroll in the red-packet strip.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The scrolling red-packet messages.
 */
public class RedPacketBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the reply lacks msg; an empty array gives nothing to scroll.
         */
        private List<String> msg;

        public List<String> getMsg() {
            return msg;
        }
    }
}
