/*
 * Wraps one shared Gson instance, which Gson allows across threads; the Type overload keeps
 * generic arguments that a Class loses.
 */
package com.taltevex.app.android.framework.http.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
