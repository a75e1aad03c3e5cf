/*
 * Gson target for the sign-out answer: Meta's fields plus results.title, null when absent.
 */
package com.taltevex.app.android.bean;

/**
 * The answer to a sign-out (other API version).
 */
public class Logout extends Meta {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
