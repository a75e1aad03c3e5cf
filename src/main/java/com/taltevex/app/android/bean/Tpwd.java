/*
 * Maps a reply whose results is the password as one plain string.
 */
package com.taltevex.app.android.bean;

/**
 * A Taobao password (other API version).
 */
public class Tpwd {

    private String results;

    public String getResults() {
        return results;
    }
}
