/*
 * Signs a seed user in with the same HTTP calls the app makes and leaves the stored session the
 * app reads. A login call returns a token in its data. store() then fetches the user's info with
 * that token and rejects any reply whose code is not 0, so a failed login stops the test before
 * any preference is written. Requests use plain HttpURLConnection, which the JVM proxy settings
 * send to the backend replacement. Both public methods return the token, so tests can build
 * token-bearing URLs.
 */
package com.taltevex.app.android;

import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Logs a seed user in against the backend replacement (phone + password, or a WeChat unionid) and
 * stores the session as the app's login callbacks do (LoginUserInfoCallback, UserInfoCallback.kt):
 * the raw user/getInfo reply under "user_info", "is_login" true and "token".
 */
public final class TestSession {

    public static String phone(String phone, String password) {
        // The token is read from the reply's data object; store() then confirms it by fetching the
        // user.
        return store(JsonParser.optDataString(post("/api/v1/register/phoneLogin", "phone=" + enc(phone) + "&password=" + enc(password)), "token"));
    }

    public static String weChat(String unionid) {
        return store(JsonParser.optDataString(post("/api/v2/register/wLogin", "unionid=" + enc(unionid)), "token"));
    }

    private static String store(String token) {
        // A GET with no body: request() skips the form branch when form is null.
        String info = request("GET", "/api/v1/user/getInfo?app_type=3&token=" + enc(token), null);
        // Checked before anything is saved, so a rejected token never leaves a half-written
        // session.
        if (JsonParser.getCode(info) != 0) throw new AssertionError("login failed: " + info);
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_info", info);
        SpUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    private static String post(String path, String form) {
        return request("POST", path, form);
    }

    private static String request(String method, String path, String form) {
        // Ensures the proxy properties are set before the first connection opens, even when no
        // activity has started yet.
        TestBackend.server();
        try {
            // The real API host is used; the JVM proxy settings send the connection to the local
            // server instead.
            HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.apiHost + path).openConnection();
            c.setRequestMethod(method);
            // Only requests with a form body become writable and get the form content type.
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status makes getInputStream throw, so it surfaces as the
            // IllegalStateException below.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Form-URL-encodes values so characters such as '+' or '&' in phones, passwords or tokens
     * reach the server intact.
     */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on the JVM, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
