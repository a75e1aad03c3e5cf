// Stand-in for the Bugly SDK (served, but its bytecode fails verification under Robolectric): no crash
// reporting and no upgrade checks, nothing leaves the device.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
