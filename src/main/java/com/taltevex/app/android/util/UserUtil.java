/*
 * Tells whether the user's data has user id 127. userData must not be null.
 */
package com.taltevex.app.android.util;

import com.taltevex.app.android.bean.UserInfo;

/**
 * 用户跟会员相关的工具类
 */
public class UserUtil {

    public static boolean isSpecialUser(UserInfo.DataBean userData) {
        return userData.getUser_id() == 127;
    }

}
