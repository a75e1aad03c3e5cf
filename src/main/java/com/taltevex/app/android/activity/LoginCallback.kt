/*
 * Handles the server reply to the unionid login started in LoginActivity.onResume. Status 1 leads
 * to fetching the WeChat profile. Status 2 carries a server token that is saved and then used to
 * load user details.
 */
package com.taltevex.app.android.activity

import android.widget.Toast
import com.taltevex.app.android.tools.JsonParser
import com.taltevex.app.android.common.RequestCallBack
import com.taltevex.app.android.bean.WxLoginBean
import com.taltevex.app.android.util.SpUtils
import com.google.gson.Gson

class LoginCallback(private val activity: LoginActivity, private val token: String, private val openid: String) : RequestCallBack {
    override fun onSuccess(result: String?) {
        // Parsed before the status check but used only on the status 1 path.
        val loginBean = Gson().fromJson(result, WxLoginBean::class.java) as WxLoginBean
        // Any status other than 1 or 2 does nothing and shows no toast.
        if (JsonParser.optJsonInt(result, "status") == 1) {
            LoginActivity.requestWxInfo(activity, token, openid, loginBean)
        } else if (JsonParser.optJsonInt(result, "status") == 2) {
            // The value is stored under "token" before the detail request; UserInfoCallback stores
            // it again on success.
            val serverToken = JsonParser.optDataString(result, "token") as String
            SpUtils.put(activity.context, "token", serverToken)
            LoginActivity.requestUserInfo(activity, serverToken)
        }
    }

    override fun onError() {
        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }

    override fun onFail(result: String?) {
        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }
}
