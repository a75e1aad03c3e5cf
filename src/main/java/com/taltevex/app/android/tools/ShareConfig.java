/*
 * Holds four string constants for app ids and secrets, each trimmed of surrounding whitespace when
 * the class is initialised.
 */
package com.taltevex.app.android.tools;

public class ShareConfig {

    public static final String wechatAppId = "YOUR_WECHAT_APP_ID".trim();
    public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET".trim();
    public static final String wechatPayAppId = "YOUR_WECHAT_APP_ID".trim();
    public static final String wechatPaySecret = "YOUR_WECHAT_APP_SECRET".trim();

}
