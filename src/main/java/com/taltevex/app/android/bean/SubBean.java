/*
 * Maps one tile with picture, title, subtitle and link; SuperBean uses it both in a group's brands
 * and inside each sub-category.
 */
package com.taltevex.app.android.bean;

/**
 * A Tmall brand or shop entry of SuperBean.
 */
public class SubBean {

    private String pic;
    private String title;
    private String sub_title;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getUrl() {
        return url;
    }
}
