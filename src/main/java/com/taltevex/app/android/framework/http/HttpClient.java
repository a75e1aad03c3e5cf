/*
 * Entry point for building HTTP requests: with or getInstance gives a client, and its get, post or
 * upload starts a RequestBuilder for that method.
 */
package com.taltevex.app.android.framework.http;

import android.content.Context;

import com.taltevex.app.android.framework.http.request.RequestBuilder;

/**
 * HTTP client of the other-version screens. Each request is built with a RequestBuilder and sent
 * asynchronously; callbacks run on the main thread. T and R only carry the callers' generic form,
 * the response type comes from the callback.
 */
public class HttpClient<T, R> {

    /**
     * The context is never read, and every call makes a new client with no state, so nothing is
     * shared between callers.
     */
    public static <T, R> HttpClient<T, R> with(Context context) {
        return new HttpClient<>();
    }

    public static <T, R> HttpClient<T, R> getInstance(Context context) {
        return with(context);
    }

    /** A GET request. */
    public RequestBuilder<T, R> newRequest() {
        return get();
    }

    /**
     * Each call returns a fresh builder, so params set on one request never carry into another.
     */
    public RequestBuilder<T, R> get() {
        return new RequestBuilder<>(RequestBuilder.GET);
    }

    /** A form POST. */
    public RequestBuilder<T, R> post() {
        return new RequestBuilder<>(RequestBuilder.POST);
    }

    /** A multipart POST carrying the params and the added files. */
    public RequestBuilder<T, R> upload() {
        return new RequestBuilder<>(RequestBuilder.UPLOAD);
    }
}
