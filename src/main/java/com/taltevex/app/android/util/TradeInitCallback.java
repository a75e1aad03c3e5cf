/*
 * Receives the result of the asynchronous Alibc trade SDK init started by TradeUtil.init. It logs
 * success, or the failure code and message, at error level only.
 */
package com.taltevex.app.android.util;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * 交易 SDK 初始化回调
 */
final class TradeInitCallback implements AlibcTradeInitCallback {
    @Override
    public void onSuccess() {
        Log.e("AlibcTradeSDK onSuccess", "ok...........");
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("AlibcTradeSDK onFailure" + code, "..........." + msg);
    }
}
