/*
 * Sets up process-wide services once in onCreate and exposes the signed-in user's stored data
 * through static getters. onCreate stores the API hosts in preferences and configures the
 * analytics, sharing, crash-report, push and trade SDKs. It builds one OkHttpClient that both OkGo
 * and Picasso use, opens the local database, and registers ActivityLifecycleTracker, which
 * maintains activeActivityCount and foreground. The static getters read SpUtils through instance,
 * so they depend on onCreate having assigned it.
 */
package com.taltevex.app.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.ProgressBar;

import cn.jpush.android.api.JPushInterface;

import com.taltevex.app.android.tools.ShareConfig;
import com.taltevex.app.android.bean.UserInfo;
import com.taltevex.app.android.gen.DaoMaster;
import com.taltevex.app.android.gen.DaoSession;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.util.TradeUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class MyApplication extends MultiDexApplication {
    /**
     * The four database fields are filled once by initDatabase and stay null until onCreate
     * reaches that call.
     */
    private SQLiteDatabase database;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * Assigned in onCreate; the static getters below pass it to SpUtils as their context.
     */
    public static MyApplication instance;
    private OkGo okGo;
    private ApiClient dataHelper;
    /**
     * Starts false; onCreate reads it to pick the pay or regular WeChat credentials and as Bugly's
     * debug flag.
     */
    public boolean debugMode = false;

    static {
        // SmartRefreshLayout 2's kernel has no built-in footer (1.x had one): without a footer load-more never fires,
        // and finishLoadMoreWithNoMoreData needs a footer that takes the no-more-data state.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)) {
            @Override
            public boolean setNoMoreData(boolean noMoreData) {
                return true;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //初始化-不初始化不行
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every launch, so the stored hosts are overwritten with the ApiUrls values before
        // ApiClient is created.
        SpUtils.put(this, "url", ApiUrls.apiHost);
        SpUtils.put(this, "pay_host", ApiUrls.payHost);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
        }

        // init data handler
        dataHelper = ApiClient.create(this);

        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(true);

        // 配置sdk
        PlatformConfig.setWeixin(debugMode ? ShareConfig.wechatPayAppId : ShareConfig.wechatAppId, debugMode ? ShareConfig.wechatPaySecret : ShareConfig.wechatAppSecret);
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // These upgrade flags, including the custom dialog layout, are set before Bugly.init so
        // that init applies them.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Beta.upgradeDialogLayoutId = R.layout.dialog_up_date;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", debugMode); // 此处换成自己的APP ID

        initOkGo();
        // From here on the static getters have a context; a getter called earlier in onCreate
        // would pass null to SpUtils.
        instance = this;
        initDatabase();
        // Registered during onCreate, so the tracker sees every activity this process starts.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        //极光推送初始化
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //初始化交易sdk
        TradeUtil.init(this);




    }

    /**
     * Deletes children depth-first before the directory itself, because File.delete fails on a
     * non-empty directory. The first child that fails ends the walk with false and leaves the
     * remaining entries in place. A plain file skips the loop and is deleted directly.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory())
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
        return fileOrDirectory.delete();
    }

    //获取全局的application
    public static MyApplication getInstance() {
        return instance;
    }

    // Statics the screens read, backed by the user RegisterActivity stores; the avatar by the
    // stored user info.
    public static boolean isLoggedIn() {
        // Login is judged only by a non-empty stored user_id; the user_info JSON is not consulted.
        return !TextUtils.isEmpty(getLoginUserId());
    }

    private static UserInfo.DataBean storedUser() {
        String json = (String) SpUtils.get(instance, "user_info", "");
        // Returns null when no user_info JSON is stored; otherwise parses the whole UserInfo
        // response and returns its data part.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class).getData();
    }

    public static boolean isSpecialRole() {
        // A missing role defaults to "0", so only a stored value other than "0" counts as special;
        // e.g. "2" gives true.
        return !"0".equals(SpUtils.get(instance, "user_role", "0"));
    }

    public static String getLoginUserId() {
        return (String) SpUtils.get(instance, "user_id", "");
    }

    public static String getNickname() {
        return (String) SpUtils.get(instance, "nickname", "");
    }

    public static String getUserName() {
        // Returns the same stored nickname; no separate user name is kept.
        return getNickname();
    }

    public static String getAvatarUrl() {
        UserInfo.DataBean user = storedUser();
        // Gives an empty string instead of null when no user info is stored.
        return user == null ? "" : user.getHead_img();
    }

    public static String getPid() {
        return (String) SpUtils.get(instance, "pid", "");
    }

    public static String getInviteCode() {
        return (String) SpUtils.get(instance, "invite_code", "");
    }

    public static String getInviteUrl() {
        return (String) SpUtils.get(instance, "invite_url", "");
    }

    //init
    private void initDatabase() {
        devOpenHelper = new DaoMaster.DevOpenHelper(this, "sport-db", null);
        // Opens or creates sport-db synchronously on the main thread during onCreate; the one
        // session built from it is shared through getDaoSession.
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    //获取DaoSession
    public DaoSession getDaoSession() {
        return daoSession;
    }

    //获取数据库实例
    public SQLiteDatabase getDatabase() {
        return database;
    }


    //初始化okgo
    private void initOkGo() {
        HttpParams params = new HttpParams();
        // These params go with every OkGo request: the app version, the channel read from
        // UMENG_CHANNEL manifest metadata, and from=1. The empty boolean array passes no optional
        // flags to put.
        params.put("version", ChannelUtils.getVersion(this), new boolean[0]);
        params.put("channel", ChannelUtils.getMetaData(this, "UMENG_CHANNEL"), new boolean[0]);
        params.put("from", "1", new boolean[0]);

        //必须调用初始化

        OkHttpClient.Builder builder = new
                OkHttpClient.Builder();
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // cookie 启用 sqlite 存储

        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        // https 使用系统默认的证书校验


        OkHttpClient client = builder.protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
        // OkGo gets the prebuilt client, which is limited to HTTP/1.1 and keeps cookies in a
        // SQLite store. Response caching is off and the retry count is 3.
        OkGo.getInstance().init(this)
                .setOkHttpClient(client)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(3)
                .addCommonParams(params);


        // Picasso reuses this client, so image requests share its timeouts, cookies and connection
        // pool.
        initPicasso(client);
    }

    public void initPicasso(OkHttpClient client) {
        Picasso.Builder builder = new Picasso.Builder(this);
        OkHttp3Downloader okhttp3Downloader = new OkHttp3Downloader(client);
        builder.downloader(okhttp3Downloader);
        // Image downloads run on a fixed pool of five threads.
        builder.executor(Executors.newFixedThreadPool(5));
        Picasso picasso = builder.build();
        // setSingletonInstance throws if Picasso's singleton already exists, so this must run
        // once, before any Picasso.get call; a second call to initPicasso would throw.
        Picasso.setSingletonInstance(picasso);
    }

    /**
     * Number of started activities other than the splash screen, changed by
     * ActivityLifecycleTracker's start and stop callbacks.
     */
    int activeActivityCount;
    /**
     * Set true on any activity start, splash included; each stop resets it to whether the count is
     * above zero.
     */
    public static boolean foreground = false;
}
