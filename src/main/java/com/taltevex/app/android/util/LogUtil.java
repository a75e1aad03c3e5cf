/*
 * Thin wrappers over android.util.Log. log and logWithTag write at info level, debug at debug
 * level and print at verbose level, using a shared default tag unless one is given.
 */
package com.taltevex.app.android.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", because Log rejects a null message.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
