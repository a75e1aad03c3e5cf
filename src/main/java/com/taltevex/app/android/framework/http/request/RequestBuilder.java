/*
 * Builds one HTTP call and delivers its outcome on the main thread. The setters collect url, tag,
 * params and files, and send turns them into an OkHttp Request for the chosen method. It then
 * enqueues that Request on a client derived from OkGo's. Delivery reads the response on OkHttp's
 * worker thread and posts success or failure to the main looper, where the two execute overloads
 * either parse the body or pass it on as text.
 */
package com.taltevex.app.android.framework.http.request;

import android.os.Handler;
import android.os.Looper;

import com.taltevex.app.android.framework.http.callback.JsonResponseCallback;
import com.taltevex.app.android.framework.http.callback.ResponseCallback;
import com.taltevex.app.android.framework.http.json.JsonUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fluent request: url, params (query string for GET, form fields for POST and upload), files for
 * upload. enqueue and execute both send it asynchronously. A 2xx response goes to onSuccess with
 * the HTTP status code and the whole body (for ResponseCallback parsed by Gson into its type
 * argument); anything else goes to onFailure (code -1 when no response arrived).
 */
public class RequestBuilder<T, R> {
    /**
     * Any value other than GET or POST is sent as multipart.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int UPLOAD = 2;

    /** Where RegisterActivity signs in: its session cookie goes with the requests to every host. */
    private static final HttpUrl PASSPORT = HttpUrl.get("http://api.app.example/");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int method;
    private String url;
    private Object tag;
    /**
     * Insertion order is kept, so fields go out in the order they were added; a repeated key
     * replaces the earlier value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Only the multipart branch reads files, so files added to a GET or POST builder are ignored.
     */
    private final Map<String, File> files = new LinkedHashMap<>();

    public RequestBuilder(int method) {
        this.method = method;
    }

    public RequestBuilder<T, R> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder<T, R> url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T, R> param(String key, String value) {
        // A null value is stored as an empty one, so the query and form builders always receive a
        // string.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public RequestBuilder<T, R> addParam(String key, String value) {
        return param(key, value);
    }

    public RequestBuilder<T, R> addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public <B> void enqueue(ResponseCallback<B> callback) {
        execute(callback);
    }

    public <B> void execute(final ResponseCallback<B> callback) {
        send(new Delivery() {
            @Override
            void success(int code, String body) {
                // Runs on the main thread, after Delivery has posted the body.
                B result;
                try {
                    result = JsonUtils.fromJson(body, callback.getBodyType());
                } catch (RuntimeException e) {
                    callback.onFailure(code, String.valueOf(e.getMessage()));
                    return;
                }
                callback.onSuccess(code, result);
            }

            @Override
            void failure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public void execute(final JsonResponseCallback callback) {
        send(new Delivery() {
            @Override
            void success(int code, String body) {
                // No parsing happens here, so a malformed body still reaches onSuccess.
                callback.onSuccess(code, body);
            }

            @Override
            void failure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Nothing is checked beforehand; a malformed url throws IllegalArgumentException on the
     * calling thread before any request is made.
     */
    private void send(Delivery delivery) {
        Request.Builder request = new Request.Builder().tag(tag);
        if (method == GET) {
            // Params are percent-encoded and appended after any query the url already has, so a
            // url ending in ?a=1 with param b=2 gives the query a=1&b=2.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build());
        } else if (method == POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request.url(url).post(form.build());
        } else {
            // FORM type gives multipart/form-data: the text parts come first, then one part per
            // file, named by its key and carrying the file name and octet-stream content.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            request.url(url).post(multipart.build());
        }
        client().newCall(request.build()).enqueue(delivery);
    }

    /** The app's OkHttp client, its cookie store keeping the session. */
    private static OkHttpClient client() {
        // newBuilder keeps the app client's settings and swaps only the cookie jar; a new client
        // is built for every send.
        OkHttpClient app = OkGo.getInstance().getOkHttpClient();
        final CookieJar cookies = app.cookieJar();
        return app.newBuilder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                cookies.saveFromResponse(url, list);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // Cookies stored for other hosts are never sent, since the lookup always uses
                // PASSPORT.
                return cookies.loadForRequest(PASSPORT);
            }
        }).build();
    }

    /** Reads the response on OkHttp's thread and hands the outcome to the main thread. */
    private abstract static class Delivery implements Callback {
        abstract void success(int code, String body);

        abstract void failure(int code, String msg);

        @Override
        public void onFailure(Call call, final IOException e) {
            // No response means no status code, so failures such as a refused connection or a
            // timeout get -1.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    failure(-1, String.valueOf(e.getMessage()));
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Everything is read here on the worker thread, so the main thread never reads from
            // the network; string() loads the whole body into memory.
            final int code = response.code();
            final boolean ok = response.isSuccessful();
            final String message = response.message();
            final String body = response.body().string();
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // isSuccessful means a 2xx status; a 404, for example, calls failure(404,
                    // reason phrase) and the body is dropped.
                    if (ok) {
                        success(code, body);
                    } else {
                        failure(code, message);
                    }
                }
            });
        }
    }
}
