/*
 * Handles the WeChat profile reply fetched after a status 1 login. It parses the reply into
 * WXUserInfo and opens BundlePhoneActivity. Both the profile and the earlier login bean travel as
 * Serializable extras. Errors show a fixed toast, and failures show the server message.
 */
package com.taltevex.app.android.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.taltevex.app.android.tools.JsonParser
import com.taltevex.app.android.common.RequestCallBack
import com.taltevex.app.android.bean.WxLoginBean
import com.taltevex.app.android.bean.WXUserInfo
import com.google.gson.Gson

class WxInfoCallback(private val activity: LoginActivity, private val loginBean: WxLoginBean) : RequestCallBack {
    override fun onSuccess(result: String) {
        // The reply is parsed without any status or code check before the screen is opened.
        val wxInfo = Gson().fromJson(result, WXUserInfo::class.java) as WXUserInfo
        val intent = Intent(activity.context, BundlePhoneActivity::class.java)
        val bundle = Bundle()
        // The keys "wxInfo" and "loginBean" are what the extras are stored under.
        bundle.putSerializable("wxInfo", wxInfo)
        bundle.putSerializable("loginBean", loginBean)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun onError() {
        Toast.makeText(activity.context, "授权失败", Toast.LENGTH_SHORT).show()
    }


    override fun onFail(result: String) {
        // Unlike onError, the toast text comes from the reply through JsonParser.getMsg.
        Toast.makeText(activity.context, JsonParser.getMsg(result), Toast.LENGTH_SHORT).show()
    }
}
