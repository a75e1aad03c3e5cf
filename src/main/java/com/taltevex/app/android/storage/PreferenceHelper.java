/*
 * Wraps SpUtils' static preference calls in an object bound to the application context.
 */
package com.taltevex.app.android.storage;

import android.content.Context;

import com.taltevex.app.android.util.SpUtils;

/**
 * Instance-style access to the app preferences; the values live in SpUtils' file.
 */
public class PreferenceHelper {

    private final Context context;

    private PreferenceHelper(Context context) {
        // Keeps the application context instead of the one passed in, so holding a helper does not
        // keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void put(String key, Object value) {
        SpUtils.put(context, key, value);
    }

    public String getString(String key, String defValue) {
        return (String) SpUtils.get(context, key, defValue);
    }
}
