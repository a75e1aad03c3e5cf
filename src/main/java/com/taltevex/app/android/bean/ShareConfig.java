/*
 * Maps the share settings, of which only share_url is read.
 */
package com.taltevex.app.android.bean;

/**
 * The share config (other API version); not tools.ShareConfig.
 */
public class ShareConfig {

    private ShareConfigBean share;

    public ShareConfigBean getShare() {
        return share;
    }

    public static class ShareConfigBean {

        /**
         * Null when the share object or key is absent.
         */
        private String share_url;

        public String getShare_url() {
            return share_url;
        }
    }
}
