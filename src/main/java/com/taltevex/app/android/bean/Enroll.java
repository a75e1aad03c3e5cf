/*
 * Gson target for the sign-up code answer; the fields inherited from Meta are filled alongside
 * results, whose only value is a title.
 */
package com.taltevex.app.android.bean;

/**
 * The answer to a sign-up code request (other API version).
 */
public class Enroll extends Meta {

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
