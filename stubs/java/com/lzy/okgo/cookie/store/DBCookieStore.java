// Replacement for OkGo (not served): cookies per host, in memory and persisted in SharedPreferences.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public DBCookieStore(Context context) {
        // Cookies persist in SharedPreferences here, as one string set per host, unlike OkGo's
        // store, which keeps them in an SQLite table.
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) continue;
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null) continue;
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (Object s : (Set<?>) e.getValue()) {
                Cookie c = Cookie.parse(url, String.valueOf(s));
                if (c != null) hostCookies.put(key(c), c);
            }
            cookies.put(e.getKey(), hostCookies);
        }
    }

    private static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    private static boolean expired(Cookie c) {
        return c.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie c : list) {
            if (expired(c)) hostCookies.remove(key(c)); // an expired Set-Cookie deletes the cookie
            else hostCookies.put(key(c), c);
        }
        Set<String> saved = new HashSet<>();
        for (Cookie c : hostCookies.values()) saved.add(c.toString());
        prefs.edit().putStringSet(url.host(), saved).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // Every host's cookies are checked against the url with Cookie.matches, and expired ones
        // are skipped but kept; OkGo's store looks only at the request host and removes expired
        // cookies.
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Cookie c : hostCookies.values()) {
                if (!expired(c) && c.matches(url)) result.add(c);
            }
        }
        return result;
    }
}
