// Stand-in for the JPush SDK (not served): no push service is reached; calls only record the settings.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Does nothing here, unlike JPush, where init starts the push service.
     */
    public static void init(Context context) {
    }

    /** Remembers the alias; nothing is registered with a server. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }
}
