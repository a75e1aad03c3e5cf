/*
 * Adapts the Alibc login callback to TradeUtil.LoginListener. Success is forwarded without the
 * openId and nick, and failure with its code and message. A null listener makes both do nothing.
 */
package com.taltevex.app.android.util;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * 登录回调
 */
final class LoginCallback implements AlibcLoginCallback {
    final TradeUtil.LoginListener listener;

    LoginCallback(TradeUtil.LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onLoginFailure(code, msg);
        }
    }
}
