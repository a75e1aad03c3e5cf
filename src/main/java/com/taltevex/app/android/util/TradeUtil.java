/*
 * Wraps the Alibc trade SDK. init starts it asynchronously, login and isLoggedIn go through
 * AlibcLogin, and item pages and links open through AlibcTrade.openByUrl. openInWebView loads into
 * the caller's WebView and clients, while openUrl passes no WebView and new default clients. Both
 * use OpenType.Auto, and neither reports its result back.
 */
package com.taltevex.app.android.util;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单封装工具类
 */
public class TradeUtil {

    public static void init(Application application) {
        // Init runs asynchronously and its result is only logged by TradeInitCallback; nothing
        // here waits for it.
        AlibcTradeSDK.asyncInit(application, new TradeInitCallback());
    }

    public interface LoginListener {
        void onLoginSuccess();

        void onLoginFailure(int code, String msg);
    }

    /**
     * 登录
     *
     * @param activity 上下文
     */
    public static void login(Activity activity, LoginListener listener) {
        // activity is not passed on. AlibcLogin shows the login UI, and its result reaches
        // listener through LoginCallback.
        AlibcLogin.getInstance().showLogin(new LoginCallback(listener));
    }

    public static boolean isLoggedIn() {
        return AlibcLogin.getInstance().isLogin();
    }

    /**
     * 打开淘宝商品详情
     */
    public static void openItemDetail(Activity activity, String numIid) {
        // numIid is appended as is, so 123 ends the item URL with id=123.
        openUrl(activity, "https://item.taobao.com/item.htm?id=" + numIid);
    }

    /**
     * 在 webView 打开链接
     *
     * @param activity   上下文
     * @param webView    webView
     * @param webViewClient webViewClient
     * @param webChromeClient webChromeClient
     * @param url        链接
     */
    public static void openInWebView(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String url) {
        //用于跳转的 跳转页面配置类
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        // If the native app cannot open the link, the SDK falls back to the H5 page.
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // An empty tracking map is sent, and the extra params argument is null.
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(
                activity,
                "淘宝客基础页面包",
                url,
                webView,
                webViewClient,
                webChromeClient,
                alibcShowParams,
                null,
                trackParams,
                new DefaultTradeCallback());
    }

    public static void openUrl(Activity activity, String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        Map<String, String> trackParams = new HashMap<>();
        // The WebView is null and fresh default clients are supplied. SilentTradeCallback then
        // drops the result.
        AlibcTrade.openByUrl(
                activity,
                "淘宝客基础页面包",
                url,
                null,
                new WebViewClient(),
                new WebChromeClient(),
                alibcShowParams,
                null,
                trackParams,
                new SilentTradeCallback());
    }
}
