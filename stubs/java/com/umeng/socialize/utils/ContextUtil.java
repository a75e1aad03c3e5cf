// Stand-in for the Umeng share SDK (not served): the app context given to UMConfigure.init.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }

    /** The app's package name, null before UMConfigure.init. */
    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
