/*
 * Maps an upload reply: the Meta status plus results.retval.
 */
package com.taltevex.app.android.bean;

/**
 * An uploaded image (other API version); retval is what the form sends for it.
 */
public class UploadImg extends Meta {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        /**
         * Null when the reply has no results, so check the Meta code first.
         */
        private String retval;

        public String getRetval() {
            return retval;
        }
    }
}
