/*
 * Maps the WeChat profile fields read through getters; Serializable so it can pass between screens
 * as an extra.
 */
package com.taltevex.app.android.bean;

import java.io.Serializable;

/**
 * The WeChat user profile (sns/userinfo).
 */
public class WXUserInfo implements Serializable {

    /**
     * In WeChat, openid is per app while unionid is shared across the apps of one developer
     * account.
     */
    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String province;
    private String city;
    /**
     * WeChat's code: 1 male, 2 female, 0 unknown.
     */
    private int sex;

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getSex() {
        return sex;
    }
}
