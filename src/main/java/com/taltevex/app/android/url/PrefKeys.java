/*
 * Lists the key strings used to store and read preferences; ApiUrls reads URL and PAY_HOST from
 * here to choose its base hosts. A key must keep its exact text, since a renamed string no longer
 * finds values saved under the old one.
 */
package com.taltevex.app.android.url;

public class PrefKeys {
    public static final String SEEK = "seek";

    public static final String USER_INFO = "user_info";

    /**
     * Read by every ApiUrls method that uses the stored host, except getInviteUrl.
     */
    public static final String URL = "url";

    public static final String PAY_HOST = "pay_host";

    public static final String IS_SHARE_QRCODE = "is_share_qrcode";

    public static final String IS_SHOW = "is_show";

    public static final String TOKEN = "token";

    public static final String VERSION_CODE = "version_code";

    public static final String COPY = "copy";

    public static final String INDEX = "index";

    public static final String MINE = "mine";

    public static final String WX_UNIONID = "wx_unionid";
    public static final String WX_OPENID = "wx_openid";
    public static final String WX_TOKEN = "wx_token";

    public static final String IS_LOGIN = "is_login";

    public static final String HOME = "home";

    public static final String IS_GOODS_WEB = "is_goods_web";

    public static final String IS_UPDATE_NEW_APP = "is_update_new_app";

    public static final String SHARE_TEXT_TYPE = "share_text_type";
}
