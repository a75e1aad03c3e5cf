/*
 * Holds three strings given at construction, with no setters; getCode returns the title argument
 * and getUrl returns the text argument.
 */
package com.taltevex.app.android.bean;

public class CardItem {

    private String mTitleResource;
    private String mTextResource;
    private String mUserId;

    public CardItem(String title, String text,String userId) {
        mTitleResource = title;
        mTextResource = text;
        mUserId = userId;
    }

    public String getUrl() {
        return mTextResource;
    }

    public String getCode() {
        return mTitleResource;
    }

    public String getUserId(){
        return mUserId;
    }
}
