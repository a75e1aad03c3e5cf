// Stand-in for the Alibaba Baichuan trade SDK (not served): Taobao login always fails; nobody is logged in.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "Taobao login is not available");
    }

    public boolean isLogin() {
        return false;
    }
}
