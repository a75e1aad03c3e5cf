/*
 * Gson target for a plain list of image URL strings under data, null when absent.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The detail image URLs of a goods item.
 */
public class DetailBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
