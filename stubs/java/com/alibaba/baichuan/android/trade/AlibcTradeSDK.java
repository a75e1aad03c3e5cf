// Stand-in for the Alibaba Baichuan trade SDK (not served): initialisation always fails.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        // onFailure runs before asyncInit returns, unlike the SDK, which reports the result of its
        // initialisation later.
        callback.onFailure(-1, "Baichuan trade SDK is not available");
    }
}
