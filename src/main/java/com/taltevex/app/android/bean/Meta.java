/*
 * Holds the shared status envelope that Gson fills from a reply; subclasses add their own results
 * field beside meta.
 */
package com.taltevex.app.android.bean;

/**
 * The envelope of the other API version: {meta: {code, msg}, results}; code 0 is success.
 */
public class Meta {

    /**
     * Null when the reply has no meta object, so read getMeta() with a null check.
     */
    public MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

    public static class MetaBean {

        public int code;
        public String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
