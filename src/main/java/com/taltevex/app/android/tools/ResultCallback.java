/*
 * Callback receiving a string response, an error message, or completion.
 */
package com.taltevex.app.android.tools;

public interface ResultCallback {

    public void onSuccess(String response);

    public void onError(String err);
    
    public void onComplete();
}
