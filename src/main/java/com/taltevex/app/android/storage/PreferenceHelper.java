package com.taltevex.app.android.storage;

import android.content.Context;

import com.taltevex.app.android.util.SpUtils;

/**
 * Instance-style access to the app preferences; the values live in SpUtils' file.
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final Context context;

    private PreferenceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SpUtils.put(context, key, value);
    }

    public String getString(String key, String defValue) {
        return (String) SpUtils.get(context, key, defValue);
    }
}
