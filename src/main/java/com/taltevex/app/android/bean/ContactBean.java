/*
 * Gson target for the contact object under data, holding wx_chat and qr_code as strings, each null
 * when its key is absent.
 */
package com.taltevex.app.android.bean;

/**
 * The customer service contact.
 */
public class ContactBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String wx_chat;
        private String qr_code;

        public String getWx_chat() {
            return wx_chat;
        }

        public String getQr_code() {
            return qr_code;
        }
    }
}
