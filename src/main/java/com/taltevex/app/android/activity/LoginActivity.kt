/*
 * Drives the login screen. Tapping the WeChat row sends an authorization request through the
 * WeChat SDK and sets status. The next onResume reads the openid, token and unionid stored in
 * SpUtils and, when a unionid exists, starts ApiClient.loginByUnionid with a LoginCallback. The
 * callback classes reach back into this activity through the companion helpers to fetch user or
 * WeChat info. UserInfoCallback posts "login" on the AppSingleton bus, which eventBus turns into
 * result 200 and finish; the bus registration in initData is paired with the unregister in
 * onDestroy.
 */
package com.taltevex.app.android.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.taltevex.app.android.R
import com.taltevex.app.android.bean.WxLoginBean
import com.taltevex.app.android.tools.AppSingleton
import com.taltevex.app.android.tools.ShareConfig
import com.taltevex.app.android.util.ApiClient
import com.taltevex.app.android.util.LogUtil
import com.taltevex.app.android.util.SpUtils
import com.squareup.otto.Subscribe
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class LoginActivity : BaseActivity() {
    override fun isLightStatusBar(): Boolean {
        return false
    }

    private var wxLoginLayout: LinearLayout? = null
    private var phoneLoginLayout: LinearLayout? = null
    private var finishLayout: RelativeLayout? = null
    private var wxApi: IWXAPI? = null
    /**
     * 0 means no WeChat request is pending. onClick sets it to 1 after sendReq, and onResume
     * resets it to 0 once it has seen a stored openid, so the stored credentials are only acted on
     * after a tap on this screen.
     */
    private var status: Int? = 0
    /**
     * Read from the "index" extra, with -1 when absent, and forwarded to PhoneLoginActivity and
     * MainActivity. UserInfoCallback may overwrite it with 0, and it finishes this screen instead
     * of opening MainActivity when the value is 3 or -3.
     */
    private var index: Int? = -1
    /**
     * Held so that onDestroy can unregister from the same bus instance this activity registered
     * with.
     */
    private var ottoBus: AppSingleton? = null

    override fun getLayoutResId() = R.layout.activity_login

    override fun initData(savedInstanceState: Bundle?) {
        ottoBus = AppSingleton.getInstance()
        ottoBus!!.register(this)
        index = intent.getIntExtra("index", -1)
        LogUtil.log("index   $index")
        //动态申请各权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val pmsWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val pmsLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            val pmsCall = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
            val pmsLog = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_LOGS)
            val pmsPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
            val pmsSaveStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val pmsSetDebug = ContextCompat.checkSelfPermission(this, Manifest.permission.SET_DEBUG_APP)
            val pmsAlertWindow = ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW)
            val pmsAccount = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
            val pmsApnSettings = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_APN_SETTINGS)
            if (pmsWrite != PackageManager.PERMISSION_GRANTED && pmsLocation != PackageManager.PERMISSION_GRANTED &&
                    pmsCall != PackageManager.PERMISSION_GRANTED && pmsLog != PackageManager.PERMISSION_GRANTED &&
                    pmsPhone != PackageManager.PERMISSION_GRANTED && pmsSaveStorage != PackageManager.PERMISSION_GRANTED &&
                    pmsSetDebug != PackageManager.PERMISSION_GRANTED && pmsAlertWindow != PackageManager.PERMISSION_GRANTED &&
                    pmsAccount != PackageManager.PERMISSION_GRANTED && pmsApnSettings != PackageManager.PERMISSION_GRANTED) {
                //如果各权限都没有授予，就去提示用户请求
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS), 123)

            }
        }
        // Registers the app id before any sendReq in onClick; wxApi is dereferenced with !! there.
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.wechatAppId, true)
        wxApi!!.registerApp(ShareConfig.wechatAppId)

        // These views are assigned here and dereferenced with !! in initListeners, so that method
        // needs initData to have run first.
        finishLayout = findViewById<View>(R.id.activity_login_rl_finish) as RelativeLayout
        wxLoginLayout = findViewById<View>(R.id.activity_login_ll_wx) as LinearLayout
        phoneLoginLayout = findViewById<View>(R.id.activity_login_ll_phone) as LinearLayout

    }

    override fun initViews() {

    }

    override fun initListeners() {
        // The activity itself is the click listener, and onClick dispatches by view id.
        wxLoginLayout!!.setOnClickListener(this)
        phoneLoginLayout!!.setOnClickListener(this)
        finishLayout!!.setOnClickListener(this)
    }

    /**
     * Otto delivers posted String events here. Only "login" acts, setting result code 200 and
     * finishing; null or any other string is ignored.
     */
    @Subscribe
    fun eventBus(result: String?) {
        when (result) {
            "login" -> {
                setResult(200)
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_login_ll_wx -> {
                // Only the request is sent here. onResume picks up the outcome from the wx_openid,
                // wx_token and wx_unionid keys in SpUtils.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                wxApi!!.sendReq(req)
                status = 1
            }
            R.id.activity_login_ll_phone -> {
                val intent = Intent(context, PhoneLoginActivity::class.java)
                // Passes the index along so the phone login path keeps the same destination
                // choice.
                intent.putExtra("index", index)
                startActivity(intent)
            }
            R.id.activity_login_rl_finish -> {
                finish()
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // An empty default means no openid is stored; the cast assumes the stored value is a
        // String.
        val openid = SpUtils.get(this, "wx_openid", "") as String
        LogUtil.log(openid)

        // Example: after a WeChat tap, status is 1. If wx_openid holds a value and wx_unionid is
        // non-empty, the login runs with the stored token and openid. Status returns to 0 either
        // way, so a later resume does not log in again.
        if (status != 0 && !TextUtils.isEmpty(openid)) {
            val token = SpUtils.get(this, "wx_token", "") as String
            val unionid = SpUtils.get(this, "wx_unionid", "") as String
            if (!TextUtils.isEmpty(unionid))
                ApiClient.loginByUnionid(unionid, LoginCallback(this, token, openid))
            status = 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ottoBus!!.unregister(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are added, so the started screen reads index as -1.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        /**
         * Used by UserInfoCallback to force index 0 when no version_code is stored.
         */
        fun setIndex(loginActivity: LoginActivity, index: Int?) {
            loginActivity.index = index
        }

        fun getIndex(loginActivity: LoginActivity): Int? {
            return loginActivity.index
        }


        fun requestUserInfo(loginActivity: LoginActivity, token: String) {
            loginActivity.getUserInfo(token)
        }

        fun requestWxInfo(loginActivity: LoginActivity, token: String, openid: String, loginBean: WxLoginBean) {
            loginActivity.getWxInfo(token, openid, loginBean)
        }

    }

    /**
     * The token is passed only to UserInfoCallback, which saves it under "token" when the detail
     * request returns code 0.
     */
    private fun getUserInfo(token: String) {
        ApiClient.getUserDetail(UserInfoCallback(this, token))
    }

    private fun getWxInfo(token: String, openid: String, loginBean: WxLoginBean) {
        ApiClient.getWxUserInfo(token, openid, WxInfoCallback(this, loginBean))
    }
}
