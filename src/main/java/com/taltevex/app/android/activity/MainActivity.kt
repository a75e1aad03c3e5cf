/*
 * Hosts the app's five main tabs, each a fragment selected through a RadioGroup, and also handles
 * a test panel of share, QR and copy buttons. Setup runs in order: initViews creates the back-key
 * handler and WeChat API, initData restores the stored user and adds all five fragments, and
 * initListeners checks the first tab. TabCheckListener, ExitResetHandler and CheckTokenCallback
 * reach the private tab indices, exit flag and login flow only through the companion accessors.
 * Login and welfare screens opened while the Mine tab is checked return with request code 8, which
 * re-checks that tab; any other result reloads user info.
 */
package com.taltevex.app.android.activity

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcel
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import com.taltevex.app.android.R
import com.taltevex.app.android.tools.AppSingleton
import com.taltevex.app.android.tools.QrCodeUtils
import com.taltevex.app.android.tools.ShareConfig
import com.taltevex.app.android.bean.UserInfo
import com.taltevex.app.android.fragment.main.HomeFragment
import com.taltevex.app.android.fragment.main.MineFragment
import com.taltevex.app.android.fragment.main.ShowFragment
import com.taltevex.app.android.fragment.main.TmallFragment
import com.taltevex.app.android.fragment.main.WelfareFragment
import com.taltevex.app.android.url.ApiUrls
import com.taltevex.app.android.util.ApiClient
import com.taltevex.app.android.util.ClipboardUtil
import com.taltevex.app.android.util.SessionUtil
import com.taltevex.app.android.util.SpUtils
import com.google.gson.Gson
import com.squareup.otto.Subscribe
import com.tencent.bugly.beta.upgrade.UpgradeStateListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xu.my_library.ShareManager

import java.io.File

class MainActivity() : BaseActivity(), UpgradeStateListener {
    private var btnSharePerson: Button? = null
    private var radioGroup: RadioGroup? = null
    private var mainView: View? = null
    private var index: Int? = 0
    private var showPay: Int? = -1
    private var btnShareCircle: Button? = null
    private var btnSaveView: Button? = null
    private var btnCreateBitmap: Button? = null
    private var handler: Handler? = null
    private var bus: AppSingleton? = null
    private var btnCopy: Button? = null
    private var btnWxLogin: Button? = null
    private var shareManager: ShareManager? = null
    private val fragments = ArrayList<Fragment>()
    private var api: IWXAPI? = null
    private var mainLayout: RelativeLayout? = null
    private var imageView: ImageView? = null
    private var pendingIndex: Int = 0
    private val files = ArrayList<File>()
    private val stringList = ArrayList<String>()
    //创建截图存储路径
    private val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
    private val screenshotPath = externalStoragePath + "/ScreenshotUtil.png"
    /**
     * Index of the checked tab, kept by TabCheckListener through the companion accessors; the
     * value 4 (Mine) switches the login and welfare launches to request code 8.
     */
    private var checkIndex: Int? = 0
    private var previousCheckIndex: Int? = 0
    private val checkedChangeListener = TabCheckListener(this)
    /**
     * Set on the first back press; while it stays true, the next back press finishes the activity.
     */
    private var isExit: Boolean = false
    /**
     * An empty stored token reads as null, so callers can test for absence with a single null
     * check.
     */
    internal val token: String? get() = (SpUtils.get(context, "token", "") as String).ifEmpty { null }

    /**
     * Reads two nullable Ints and then a byte as the exit flag, in that order, so a parcel must
     * hold the values in the same order.
     */
    constructor(parcel: Parcel) : this() {
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        checkIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        isExit = parcel.readByte() != 0.toByte()
    }

    override fun onUpgrading(isManual: Boolean) {

    }

    override fun onUpgradeSuccess(isManual: Boolean) {
    }

    override fun onDownloadCompleted(isManual: Boolean) {

    }

    override fun onUpgradeFailed(isManual: Boolean) {
    }

    override fun onUpgradeNoVersion(isManual: Boolean) {
    }

    /**
     * userData must already be restored, since the !! throws when it is null. The URL carries the
     * user level, stored token and version name; request code 8 from the Mine tab makes
     * onActivityResult re-check that tab, while code 3 leads to loadUserInfo.
     */
    fun openWelfarePage() {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", ApiUrls.getInviteUrl(
                context, userData!!.user_level, SpUtils.get(context, "token", "") as String, getVersionName()))
        intent.putExtra("title", "福利社")
        if (checkIndex != 4) {
            startActivityForResult(intent, 3)
        } else {
            startActivityForResult(intent, 8)
        }
    }

    fun checkToken() {
        val token = SpUtils.get(context, "token", "") as String
        // The token check is made only when a token is stored. The callback opens the login
        // screen for an expired token and the welfare page for any other outcome.
        if (!TextUtils.isEmpty(token)) {
            ApiClient.checkToken(CheckTokenCallback(this));
        }
    }

    /**
     * Clears the session before the login screen opens. From the Mine tab it starts for result
     * with code 8, so the Mine tab is checked again when login returns.
     */
    private fun startLogin() {
        SessionUtil.clearSession(context!!)
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("index", 2)
        if (checkIndex != 4) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, 8)
        }
    }

    /**
     * Returns null when the package lookup throws, and the welfare URL is then built with a null
     * version.
     */
    private fun getVersionName(): String? {
        var versionName: String? = null
        try {
            val packageInfo = context!!.getPackageManager().getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: Exception) {

        }

        return versionName
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()

    }

    override fun initViews() {
        // The handler is created here, before any back press can post the delayed exit-reset
        // message to it.
        handler = ExitResetHandler(this)
        api = WXAPIFactory.createWXAPI(this, ShareConfig.wechatAppId, true)
        api!!.registerApp(ShareConfig.wechatAppId)
        mainLayout = findViewById(R.id.activity_main_id) as RelativeLayout?
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registration comes before the posts below, so this activity is already subscribed when
        // the events are sent.
        bus = AppSingleton.getInstance()//返回这个类的实例
        bus!!.register(this)//进行注册
        AppSingleton.getInstance().post(1)
        val userInfoJson = SpUtils.get(context, "user_info", "") as String
        // userData is replaced only when user_info JSON is stored; otherwise it keeps its existing
        // value.
        if (!TextUtils.isEmpty(userInfoJson)) {
            val storedUserInfo = Gson().fromJson(userInfoJson, UserInfo::class.java)
            userData = storedUserInfo.data
        }
        val user = userData
        // The push alias is set only when the login flag is true and a user was restored, which
        // keeps the !! on user_id from throwing.
        if (isLoggedIn && user != null) {//登陆标记为true的时候
            JPushInterface.setAlias(context, 1, userData!!.user_id.toString())
        }

        btnSharePerson = findViewById(R.id.btn_share_person) as Button?
        radioGroup = findViewById(R.id.activity_main_rgs) as RadioGroup?
        mainView = findViewById(R.id.activity_main_View) as View?
        btnShareCircle = findViewById(R.id.btn_share_circle) as Button?
        btnSaveView = findViewById(R.id.btn_save_view) as Button?
        btnCreateBitmap = findViewById(R.id.btn_create_bitmap) as Button?
        btnWxLogin = findViewById(R.id.btn_wx_login) as Button?
        btnCopy = findViewById(R.id.btn_copy) as Button?
        imageView = findViewById(R.id.bitmap) as ImageView?
        fragments.add(HomeFragment())//主页的fragment
        // List positions match the RadioGroup child order, and replaceFragment and the Mine-tab
        // code rely on this, with 0 for Home and 4 for Mine.
        fragments.add(WelfareFragment())//福利社fragment
        fragments.add(TmallFragment())//Tmallfragment
        fragments.add(ShowFragment())//showfragment
        fragments.add(MineFragment())//minefragment
        val transaction = fragmentManager.beginTransaction()
        // All five fragments go into the same container in reverse order, so Home at index 0 is
        // added last.
        transaction.add(R.id.fragment, fragments[4])
                .add(R.id.fragment, fragments[3])
                .add(R.id.fragment, fragments[2])
                .add(R.id.fragment, fragments[1])
                .add(R.id.fragment, fragments[0])
        transaction.commit()
    }

    override fun initListeners() {
        index = intent.getIntExtra("index", 0)
        showPay = intent.getIntExtra("show_pay", -1)//获取showpay的值
        // The listener is attached before the first child is checked, so checking child 0 also
        // delivers that change to TabCheckListener.
        radioGroup!!.setOnCheckedChangeListener(checkedChangeListener)
        val rbChild = radioGroup!!.getChildAt(0) as RadioButton
        rbChild.setChecked(true)
        AppSingleton.getInstance().post("show_new")
        btnSharePerson!!.setOnClickListener(this)
        btnShareCircle!!.setOnClickListener(this)
        btnSaveView!!.setOnClickListener(this)
        btnCreateBitmap!!.setOnClickListener(this)
        btnCopy!!.setOnClickListener(this)
        btnWxLogin!!.setOnClickListener(this)
    }

    override
    fun onDestroy() {
        super.onDestroy()
        bus!!.unregister(this)
        // Drops any pending exit-reset message, so none is delivered after the activity is
        // destroyed.
        handler!!.removeCallbacksAndMessages(null)
    }

    /**
     * Hidden fragments keep their state, but Mine at index 4 is removed whenever another handled
     * tab is shown and added again for index 4, so its view is rebuilt each time it opens. Indices
     * other than 0, 2, 3 and 4 leave the transaction uncommitted.
     */
    private fun replaceFragment(index: Int) {
        val transaction = fragmentManager.beginTransaction()
        if (index == 0) {
            transaction.remove(fragments[4])//移除fragment4
                    .hide(fragments[3])//隐藏掉fragment3
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .show(fragments[0])//显示出fragment0
                    .commit()
        } else if (index == 2) {
            transaction.remove(fragments[4])
                    .hide(fragments[3])
                    .hide(fragments[1])
                    .hide(fragments[0])
                    .show(fragments[2])
                    .commit()
        } else if (index == 3) {
            transaction.remove(fragments[4])
                    .hide(fragments[0])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .show(fragments[3])
                    .commit()
        } else if (index == 4) {
            transaction.hide(fragments[0])
                    .hide(fragments[3])
                    .hide(fragments[2])
                    .hide(fragments[1])
                    .add(R.id.fragment, fragments[4])
                    .commit()
        }
    }

    /**
     * Otto delivers each String event posted on the bus; "login" and "update" both reload the
     * locally stored user, and "check_mine" does nothing.
     */
    @Subscribe
    fun setContent(event: String) {
        if (event == "login") {//登陆的时候更新一下页面
            refreshLocalUser()
        } else if (event == "check_mine") {
        } else if (event == "update") {
            refreshLocalUser()
        }
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.btn_share_person -> Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show()
            R.id.btn_share_circle -> Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show()

            // Builds a QR code bitmap from a fixed image address and shows it in the bitmap
            // ImageView.
            R.id.btn_create_bitmap -> {
                val bitmap = QrCodeUtils.createQrBitmap("https://gd2.alicdn.com/imgextra/i1/2259324182/TB2sdjGm0BopuFjSZPcXXc9EpXa_!!2259324182.jpg")
                imageView!!.setImageBitmap(bitmap)
            }
            R.id.btn_copy -> ClipboardUtil.copyText("这个是复制的文本", this, "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checking child 4 fires the tab listener, which is the same path as the user tapping
        // Mine; every other request code, including 3, reloads user info.
        if (requestCode == 8) {//选中"我的"标签
            val mineRb = radioGroup!!.getChildAt(4) as RadioButton
            mineRb.isChecked = true
        } else {
            loadUserInfo()
        }
    }

    private fun selectMineTab() {
        val mineRb = radioGroup!!.getChildAt(4) as RadioButton
        mineRb.isChecked = true

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Worked case: a press at 0 s sets the flag and posts message 0 for 1.5 s later, and a
        // second press at 1 s finishes the activity. Once the delayed message has cleared the
        // flag, the next press starts the cycle again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //1.5秒内再按一次返回键才退出
            if (!isExit) {
                isExit = true
                handler!!.sendEmptyMessageDelayed(0, 1500)
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()

                // Returning here without calling super keeps the default back handling from
                // running on the first press.
                return false
            } else {
                // Control then falls through to super.onKeyDown with the activity already
                // finishing.
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    /** Access to the private state for TabCheckListener, ExitResetHandler and CheckTokenCallback. */
    companion object {
        fun setExit(ma: MainActivity, exit: Boolean) { ma.isExit = exit }
        fun startLoginAccess(ma: MainActivity) = ma.startLogin()
        fun getPreviousCheckIndex(ma: MainActivity) = ma.previousCheckIndex
        fun setPreviousCheckIndex(ma: MainActivity, index: Int?) { ma.previousCheckIndex = index }
        fun getCheckIndex(ma: MainActivity) = ma.checkIndex
        fun setCheckIndex(ma: MainActivity, index: Int?) { ma.checkIndex = index }
        /**
         * Returns the activity's own list typed as read-only, so callers see any later changes to
         * it.
         */
        fun getFragmentList(ma: MainActivity): List<Fragment> = ma.fragments
        fun getRadioGroup(ma: MainActivity) = ma.radioGroup
        fun replaceFragmentAccess(ma: MainActivity, index: Int) = ma.replaceFragment(index)
    }
}
