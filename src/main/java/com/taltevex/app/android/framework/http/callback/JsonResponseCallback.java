/*
 * Passes the body text on unparsed, so the caller decodes it; failures carry the status code or
 * -1.
 */
package com.taltevex.app.android.framework.http.callback;

/**
 * Response of a request as the raw JSON text.
 */
public abstract class JsonResponseCallback {

    public abstract void onSuccess(int code, String body);

    public abstract void onFailure(int code, String msg);
}
