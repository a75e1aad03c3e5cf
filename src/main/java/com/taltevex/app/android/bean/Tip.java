/*
 * Holds the tip shape as the nested ResultsBean, with a picture URL and a link URL; the outer
 * class has no fields.
 */
package com.taltevex.app.android.bean;

/**
 * A floating tip (other API version).
 */
public class Tip {

    public static class ResultsBean {

        private String tip_pic_url;
        private String tip_url;

        public String getTip_pic_url() {
            return tip_pic_url;
        }

        public String getTip_url() {
            return tip_url;
        }
    }
}
