/*
 * Holds the target type for RequestBuilder, which parses the body into the type that getBodyType
 * returns.
 */
package com.taltevex.app.android.framework.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Response of a request, parsed into T (the whole {meta, results} body). Subclass it with a
 * concrete type argument: the parser reads it from the subclass.
 */
public abstract class ResponseCallback<T> {

    /** code is the HTTP status code. */
    public abstract void onSuccess(int code, T body);

    public abstract void onFailure(int code, String msg);

    /**
     * Reads the type argument from the direct superclass, so new ResponseCallback<List<Item>>() {}
     * yields List<Item> with its element type; when the direct superclass is not parameterized,
     * the cast throws ClassCastException.
     */
    public Type getBodyType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
