package com.taltevex.app.android.util;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * 交易回调
 */
final class SilentTradeCallback implements AlibcTradeCallback {
    /**
     * Used by openUrl; success and failure of the trade are both ignored.
     */
    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
