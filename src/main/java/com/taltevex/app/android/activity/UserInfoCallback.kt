/*
 * Completes a login once the user detail request returns. On code 0 it saves the raw reply and
 * token, marks the user logged in, refreshes the local user and posts "login" on the bus. Then the
 * activity's index decides whether LoginActivity ends with result 200 or MainActivity is opened.
 * Other codes do nothing, and errors and failures show a toast.
 */
package com.taltevex.app.android.activity

import android.content.Intent
import android.widget.Toast
import com.taltevex.app.android.tools.JsonParser
import com.taltevex.app.android.tools.AppSingleton
import com.taltevex.app.android.common.RequestCallBack
import com.taltevex.app.android.util.DaoHelper
import com.taltevex.app.android.util.LogUtil
import com.taltevex.app.android.util.SpUtils
import com.taltevex.app.android.bean.WebUrlBean

class UserInfoCallback(private val activity: LoginActivity, private val token: String) : RequestCallBack {
    override fun onSuccess(result: String) {
        when (JsonParser.getCode(result)) {
            0 -> {
                // A non-empty list of stored web urls sets is_goods_web; an empty list leaves the
                // flag unchanged.
                val list = DaoHelper.loadWebUrls() as List<WebUrlBean>
                if (list != null && list.size > 0)
                    SpUtils.put(activity.context, "is_goods_web", true)
                activity.isLoggedIn = true
                SpUtils.put(activity.context, "user_info", result)
                SpUtils.put(activity.context, "is_login", true)
                SpUtils.put(activity.context, "token", token)
                activity.refreshLocalUser()
                // LoginActivity.eventBus receives this and calls setResult(200) and finish, so the
                // login screen also closes on the MainActivity path.
                AppSingleton.getInstance().post("login")
                val versionCode = SpUtils.get(activity.context, "version_code", -1) as Int
                // With no stored version_code (the -1 default), index becomes 0, and the check
                // below then opens MainActivity with index 0.
                if (versionCode == -1)
                    LoginActivity.setIndex(activity, 0)

                // Example: index 3 or -3 returns result 200 to the caller, while -1 from a plain
                // start opens MainActivity with index -1.
                if (LoginActivity.getIndex(activity) == -3 || LoginActivity.getIndex(activity) == 3) {
                    LogUtil.log("finish")
                    activity.setResult(200)
                    activity.finish()
                } else {
                    LogUtil.log("跳转mainactivity")
                    val intent = Intent(activity.context, MainActivity::class.java)
                    intent.putExtra("index", LoginActivity.getIndex(activity))
                    activity.context.startActivity(intent)

                }
            }
        }
    }

    override fun onError() {
        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }

    override fun onFail(result: String) {
        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }
}
