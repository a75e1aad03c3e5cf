/*
 * The outer class has no fields; only the nested CategoryBean, holding an id as text, is parsed.
 */
package com.taltevex.app.android.bean;

/**
 * A goods category (other API version).
 */
public class Category {

    public static class CategoryBean {

        private String category_id;

        public String getCategory_id() {
            return category_id;
        }
    }
}
