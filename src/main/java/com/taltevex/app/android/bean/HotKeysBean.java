/*
 * Gson target for a plain list of keyword strings under data.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The hot search words.
 */
public class HotKeysBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
