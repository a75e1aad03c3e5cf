package com.taltevex.app.android.util;

import android.content.Context;

/**
 * 所有会话相关的工具类
 */
public class SessionUtil {

    /**
     * 清除所有会话信息
     *
     * @param context context
     */
    public static void clearSession(Context context) {
        // These keys make up the session ("user_id" is the other-version screens' login), so a new
        // session key must be removed here too. The "copy" key is kept.
        SpUtils.remove(context, "token");
        SpUtils.remove(context, "is_login");
        SpUtils.remove(context, "user_info");
        SpUtils.remove(context, "wx_unionid");
        SpUtils.remove(context, "wx_token");
        SpUtils.remove(context, "wx_openid");
        SpUtils.remove(context, "user_id");
    }

}
