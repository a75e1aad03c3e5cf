/*
 * Maps a shortened link alongside the Meta status envelope.
 */
package com.taltevex.app.android.bean;

/**
 * A shortened link (other API version).
 */
public class ShortUrlBean extends Meta {

    public ResultsBean results;

    public static class ResultsBean {

        public String url;
    }
}
