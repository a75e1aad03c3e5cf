// Replacement for OkGo (not served): a request being built; execute() sends it asynchronously with OkHttp,
// retries IOExceptions per OkGo's retry count, and delivers the callbacks on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    public Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        // onStart runs on the calling thread here, unlike OkGo, which posts it to the main thread.
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (final IllegalArgumentException e) {
            deliver(main, callback, Response.<T>error(e, null));
            return;
        }
        final int retries = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            int attempt;

            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException is retried here while attempts remain, unlike OkGo, which
                // retries only a SocketTimeoutException.
                if (!call.isCanceled() && attempt < retries) {
                    attempt++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(main, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(main, callback, Response.<T>error(new IOException("HTTP " + code), response));
                    return;
                }
                Response<T> result;
                try {
                    result = Response.success(callback.convertResponse(response), response);
                } catch (Throwable t) {
                    result = Response.error(t, response);
                } finally {
                    response.close();
                }
                deliver(main, callback, result);
            }
        });
    }

    private static <T> void deliver(Handler main, final Callback<T> callback, final Response<T> result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) callback.onSuccess(result);
                else callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
