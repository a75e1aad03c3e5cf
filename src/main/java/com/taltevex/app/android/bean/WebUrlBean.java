/*
 * Holds one visited page with id, url and title, all readable and settable.
 */
package com.taltevex.app.android.bean;

/**
 * A page of the in-app browser history (greenDAO entity, see gen.WebUrlBeanDao).
 */
public class WebUrlBean {

    /**
     * Boxed Long so it can be null before a row has a key.
     */
    private Long id;
    private String url;
    private String title;

    /**
     * Takes all three fields at once; id may be null for a page not yet stored.
     */
    public WebUrlBean(Long id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
