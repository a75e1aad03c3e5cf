/*
 * Maps the two ResultCallback failure hooks onto the names the callers implement, so implementers
 * write onFail and onError() plus onSuccess.
 */
package com.taltevex.app.android.common;

import com.taltevex.app.android.tools.ResultCallback;

/**
 * tools.ResultCallback under the names the Kotlin callbacks use: onFail(body) is the server's
 * error reply (ResultCallback.onError), onError() the failed request (ResultCallback.onComplete).
 */
public interface RequestCallBack extends ResultCallback {

    void onError();

    void onFail(String result);

    @Override
    default void onError(String err) {
        onFail(err);
    }

    /**
     * Every onComplete call becomes onError(), so code placed there runs whenever ResultCallback
     * signals completion.
     */
    @Override
    default void onComplete() {
        onError();
    }
}
