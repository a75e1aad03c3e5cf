/*
 * Builds the addresses of the server endpoints the app calls, each by joining a base host with a
 * fixed path. The base host is read from preferences on every call, under PrefKeys.URL or, for the
 * invite page only, PrefKeys.PAY_HOST. apiHost or payHost is passed in as the default, so a host
 * stored at runtime is picked up by the next call without rebuilding anything. Instance getters
 * return a bare address, and callers add their own parameters. The static builders put version and
 * token into the query string, log the address with the token masked, and finish with
 * appendAppType. No state is kept between calls apart from the two host fields.
 */
package com.taltevex.app.android.url;

import android.content.Context;

import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

/**
 * Has no constructor logic or instance fields, so every new ApiUrls() gives the same results; the
 * instance getters differ from the static builders only in needing an object to call them.
 */
public class ApiUrls {

    public static final String EMPTY_STRING = "";

    /**
     * The three WX_* bases end in '?', so callers append 'key=value' pairs straight after them;
     * unlike every other address here they are absolute and never read the stored host.
     */
    public static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";

    public static final String WX_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?";

    public static final String WX_AUTH_URL = "https://api.weixin.qq.com/sns/auth?";

    /**
     * Default host for every method except getInviteUrl and getItemDescUrl. It is handed to
     * SpUtils.getParam as the default value, and because it is public, static and not final,
     * reassigning it changes that default for all later calls in the process.
     */
    public static String apiHost = "http://api.host.example";
    /**
     * Default host for getInviteUrl alone, read under the separate PrefKeys.PAY_HOST key, which
     * lets the invite page point at a different host from the rest of the API.
     */
    public static String payHost = "http://www.host.example";

    /**
     * Every instance getter below has this shape: read the host, append a fixed path, log, and
     * return the bare address with no query string and no app_type.
     */
    public String getAreaListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/area/getAll";
        // Logs the full address under a fixed tag and prefix; these getters carry no token, so
        // unlike the static builders nothing needs masking.
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * The version segment (v1, v2, v3) is part of each literal path, so endpoints move between
     * versions independently; there is no shared prefix to change in one place.
     */
    public String getTodayBuyUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/getTodayBuy";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * One of the few v3 paths, together with getBannerListUrl; the related getBannerGoodsUrl is
     * still v1.
     */
    public String getActivityListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v3/activity/getList";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getTodayNewUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/getTodayNew";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }


    public String getDayItemsUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/dayitems/get";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Path differs from getTodayNewUrl's '/goods/getTodayNew' only in its last segment, so check
     * the exact name when adding a goods endpoint.
     */
    public String getNewGoodsListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/getNewList";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getAreaGoodsUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/area/getGoods";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getHighCommissionUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/highCommission/getList";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getBrandListUrl(Context context) {

        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/brand/getAll";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getBrandGoodsUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/brand/getGoods";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getCategoryGoodsUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/category/getGoods";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Returns the address only; search terms are not placed in it and must be sent by the caller
     * with the request.
     */
    public String getGoodsQueryUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/query";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getSimilarGoodsUrl(Context context) {

        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/getSimilar";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getPromotionalUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/promotional/getAll";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getMsgListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/msg/getAll";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Bare detail address; the share variant is the separate v2 path returned by
     * getGoodsDetailShareUrl.
     */
    public String getGoodsDetailUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/getDetail";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getBannerListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v3/banner/getAll";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getBannerGoodsUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/banner/getGoods";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Counterpart of getUnbindWxUrl; both live under '/api/v1/user/' on the same stored host.
     */
    public String getBindWxUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/bindWx";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getHotKeysUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/getHotKeys";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }


    public String getCouponUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/coupon/getCouponUrl";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Login, registration and phone binding use the same PrefKeys.URL host as the content
     * endpoints; there is no separate host for them.
     */
    public String getWxLoginUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/register/wLogin";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getBindPhoneUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/sms/bindPhone";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Distinct from getModifyPwdUrl, which returns '/api/v1/register/modifyPwd'; the two paths
     * differ only in the 'sms' and 'register' segment.
     */
    public String getModifySmsPwdUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/sms/modifyPwd";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getRegisterInfoUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/register/registeInfo";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getSuperBrandsUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/superBrand/getBrands";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getPhoneLoginUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/register/phoneLogin";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getAdvertUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/advert/get";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getRedPacketUserUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/getRedPacketUser";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getRedPacketPosterUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/redPacket/getPoster";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getRedPacketMoneyUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/redPacket/getMoney";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getRedPacketDetailUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/redPacket/getDetail";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getChangeToIncomeUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/redPacket/changeToIncome";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Differs from getSuperBrandsUrl by one letter in its name; this one returns
     * '/superBrand/getUrls', the other '/superBrand/getBrands'.
     */
    public String getSuperBrandUrls(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/superBrand/getUrls";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Unlike the other superBrand paths, this one is under v2.
     */
    public String getSuperBrandCouponInfoUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/superBrand/getCouponInfo";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getModifyPwdUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/register/modifyPwd";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getUserInfoUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/getInfo";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getIncomeCenterUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/user/incomeCenter";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Despite its name this path is under '/api/v1/user', not under the '/pdd' prefix used by
     * getPddSearchUrl.
     */
    public String getPddIncomeUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/pddIncome";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getSettleListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/settleList";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getRewardListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/rewardList";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getOrderListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/user/orderList";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getBindAlipayUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/bindAlipay";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getMyTeamUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/myTeam";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }


    public String getCashinObtainUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/cashin/obtain";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getCashinListUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/cashin/getList";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getUserPosterUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/getPoster";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getConfigUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/config/get";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * A bare v2 address with no token or app_type, unlike the static page builders further down.
     */
    public String getGoodsDetailShareUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v2/share/goodsDetailShare";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getContactInfoUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/contact/getInfo";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getLogoutUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/logout";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }


    /**
     * The only stored-host path not under '/api': it starts with '/pdd' but still uses the
     * PrefKeys.URL host.
     */
    public String getPddSearchUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/pdd/v1/goods/search";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Static and independent of the stored host. goodsId is placed as given between the braces, so
     * for goodsId '123' the data part reads {item_num_id:123}. The result is neither logged nor
     * passed through appendAppType.
     */
    public static String getItemDescUrl(String goodsId) {
        String itemDescUrl = "https://hws.m.taobao.com/cache/mtop.wdetail.getItemDescx/4.1/?data={item_num_id:" + goodsId + "}&type=jsonp&dataType=jsonp";
        return itemDescUrl;
    }

    public String getGoodsImgUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/goods/img";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Adds the app_type parameter, using '&' when the address already holds a '?' and '?'
     * otherwise. Example: '.../about?token=t&version=2' becomes
     * '.../about?token=t&version=2&app_type=3', while '.../upgrade/token/t' becomes
     * '.../upgrade/token/t?app_type=3'. Null is returned unchanged instead of throwing.
     */
    public static String appendAppType(String url) {
        if (null == url) {
            return url;
        }
        // The test looks for '?' anywhere in the string, so any '?' already present, wherever it
        // sits, switches the separator to '&'.
        if (url.contains("?")) {
            url += "&app_type=" + AppConstants.TypeFlags.TYPE_THREE;
        } else {
            url += "?app_type=" + AppConstants.TypeFlags.TYPE_THREE;
        }
        return url;
    }

    // Masks the user token so it does not end up in the log output
    private static String hideToken(String url, String token) {
        // An empty token has to be skipped: String.replace with an empty target inserts the
        // replacement between every character, which would garble the whole logged address.
        if (token == null || token.isEmpty()) {
            return url;
        }
        // Replaces every occurrence, so if the token text also appears elsewhere in the address (a
        // token 'v1' would also hit '/api/v1/'), those parts are masked too; the result is only
        // used for logging.
        return url.replace(token, "***");
    }


    /**
     * Reads PrefKeys.PAY_HOST with payHost as the default, and its query starts with the int type
     * written in decimal. Example: type 2, token 'abc', version '5' returns
     * '<host>/api/v1/common/invite?type=2&token=abc&version=5&app_type=3'.
     */
    public static String getInviteUrl(Context context, int type, String token, String version) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.PAY_HOST, payHost);
        String url = urlHead + "/api/v1/common/invite?type=" + type + "&token=" + token + "&version=" + version;
        LogUtil.log(hideToken(url, token));
        // Logging comes before appendAppType, so the logged address never shows app_type while the
        // returned one always does.
        return appendAppType(url);
    }

    /**
     * The page builders from here on share one order of steps: host, path with query, masked log,
     * appendAppType. Parameter order varies: version comes before token here, while getRaidersUrl
     * and the ones after it take token first. Callers must match each signature, because both are
     * Strings and a swap still compiles.
     */
    public static String getInviteIntroUrl(Context context, String version, String token) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        // token and version are joined as given; a null token puts the text 'null' into the query,
        // and hideToken then logs the address unchanged.
        String url = urlHead + "/api/v1/common/inviteIntro?version=" + version + "&token=" + token;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    public static String getCouponIntroUrl(Context context, String version, String token) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/couponIntro?version=" + version + "&token=" + token;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    /**
     * Takes no token, so the address is logged as is without hideToken.
     */
    public static String getSuperBrandIntroUrl(Context context, String version) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/superBrand/introduce?version=" + version;
        LogUtil.log(url);
        return appendAppType(url);
    }

    public static String getNewIntroUrl(Context context, String version, String token) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/newIntro?version=" + version + "&token=" + token;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    public static String getContactUrl(Context context, String version, String token) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/contact?version=" + version + "&token=" + token;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    public static String getIncomeIntroUrl(Context context, String version, String token) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/incomeIntro?version=" + version + "&token=" + token;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    public static String getRedPacketIntroUrl(Context context, String version, String token) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/redPacketIntro?version=" + version + "&token=" + token;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    /**
     * Puts the token in a path segment rather than the query, so the address has no '?' of its own
     * and appendAppType starts the query with '?app_type=3'.
     */
    public static String getUpgradeUrl(Context context, String token) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/upgrade/token/" + token;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    /**
     * Token comes before version in both the signature and the query, and so do getQuestionUrl,
     * getAboutUrl and getClassroomUrl.
     */
    public static String getRaidersUrl(Context context, String token, String version) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/raiders?token=" + token + "&version=" + version;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    public static String getQuestionUrl(Context context, String token, String version) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/question?token=" + token + "&version=" + version;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    public static String getAboutUrl(Context context, String token, String version) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/about?token=" + token + "&version=" + version;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    public static String getClassroomUrl(Context context, String token, String version) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/common/classroom?token=" + token + "&version=" + version;
        LogUtil.log(hideToken(url, token));
        return appendAppType(url);
    }

    /**
     * Back to the instance-getter shape: bare address, no token, no app_type, logged unmasked.
     */
    public String getCategoryAllUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/category/getAll";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getUnbindWxUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/unbindWx";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getOldEntryUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/getOldEntry";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getPopupUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/popup/get";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    public String getTeamRewardDetailUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/teamRewardDetail";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Nothing in this method reads or adds a token; the address is the same for every user.
     */
    public String getCheckTokenUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/check/token";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }

    /**
     * Follows the same per-call host read as the other getters, so a new getter copied from this
     * one also picks up a host changed at runtime.
     */
    public String getUpgradeNormalVipUrl(Context context) {
        String urlHead = (String) SpUtils.getParam(context, PrefKeys.URL, apiHost);
        String url = urlHead + "/api/v1/user/upgradeNormalVip";
        LogUtil.logWithTag("test: <--", "测试" + url);
        return url;
    }
}
