/*
 * Carries the picked category id to subscribers; the final field keeps one event from changing.
 */
package com.taltevex.app.android.event;

/**
 * Posted on AppSingleton when a home category is picked.
 */
public class CategoryEvent {

    public final String categoryId;

    public CategoryEvent(String categoryId) {
        this.categoryId = categoryId;
    }
}
