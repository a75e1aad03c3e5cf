/*
 * Small string helpers for UTF-8 URL encoding and for turning null into an empty string.
 */
package com.taltevex.app.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    /**
     * URL 编码（UTF-8）
     */
    public static String encode(String value) {
        try {
            // Form encoding, so spaces become "+". The value must not be null.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
