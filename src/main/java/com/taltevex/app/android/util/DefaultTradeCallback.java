/*
 * Trade callback passed by TradeUtil.openInWebView. Both success and failure are ignored, so that
 * caller gets no result.
 */
package com.taltevex.app.android.util;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * 交易回调
 */
final class DefaultTradeCallback implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
