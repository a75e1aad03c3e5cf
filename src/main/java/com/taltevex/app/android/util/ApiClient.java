/*
 * Wraps the app's server calls, plus two WeChat OAuth calls, as static methods. Each one builds an
 * OkGo GET or POST request and passes the reply to a callback object that wraps the caller's
 * ResultCallback. All methods share one static appContext, which is stored when create runs. They
 * use it to resolve URLs through ApiUrls or PddApiUrls, read the saved token from SpUtils, tag
 * requests and show toasts, so create must run before any request. Most endpoints set only their
 * own parameters and then go through executePost or executeGet, which append the stored token and
 * app_type before sending. handleResponse and logout form the failure path: a response code of
 * 1000 clears the saved session and opens LoginActivity.
 */
package com.taltevex.app.android.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.tools.JsonParser;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.tools.ShareConfig;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.pdd.url.PddApiUrls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class ApiClient {
    /**
     * Every static method below reads this field. It is null until create runs, and each later
     * call to create replaces it, so the most recent context is the one used for all later
     * requests, toasts and logouts.
     */
    static Context appContext;

    /**
     * The static field is written through an instance reference. The instance holds nothing else,
     * so only this side effect matters.
     */
    private ApiClient(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Only way to set appContext. The returned object has no instance methods of its own, so
     * callers use it only to make the static methods below usable.
     */
    public static ApiClient create(Context appContext) {
        return new ApiClient(appContext);
    }

    /**
     * Failure handler. It parses the response code, sends a session-expiry code to logout, and
     * otherwise reports the body to the caller and may show the server's message.
     */
    static void handleResponse(final String result, final ResultCallback callback, boolean isResponse) {
        final int code = JsonParser.getCode(result);
        // This check runs before logging and onError, so a 1000 reply produces neither. For
        // example, a body with code 1000 removes the token, opens the login screen and returns,
        // and the caller's callback never hears about the failure.
        if (code == 1000) {
            logout();
            return;
        }
        // For every code other than 1000, the raw body is logged and then handed to onError before
        // any toast is considered.
        LogUtil.log(result);
        callback.onError(result);
        // A toast appears only when isResponse is true, the body is non-empty and its msg is
        // non-empty. An empty msg still reaches onError but shows nothing, and getMsg is read once
        // to test and again to display.
        if (isResponse && !TextUtils.isEmpty(result)) {
            if(!TextUtils.isEmpty(JsonParser.getMsg(result)))
                Toast.makeText(appContext, JsonParser.getMsg(result), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 用户注册
     */
    public static void register(String wx_unionid,
                                String wx_openid,
                                String nick_name,
                                String head_pic,
                                String phone,
                                String code,
                                String password,
                                String invite_user_id,
                                String share_id,
                                String wx_sex,
                                String wx_province,
                                String wx_city,
                                ResultCallback callback) {

        // Builds the form by hand instead of through executePost, so it adds token, app_type and
        // the tag itself and sends the reply to RegisterCallback. nick_name is Base64 encoded by
        // EncodeUtil while the other fields go as given, and share_id is sent under the key
        // is_app. The token defaults to an empty string, so a user with no saved token sends an
        // empty token value.
        ApiUrls apiUrls = new ApiUrls();
        PostRequest postRequest = OkGo.post(apiUrls.getRegisterInfoUrl(appContext))
                .params("unionid", wx_unionid)
                .params("openid", wx_openid)
                .params("nick_name", EncodeUtil.base64Encode(nick_name))
                .params("head_img", head_pic)
                .params("phone", phone)
                .params("token", (String) SpUtils.get(appContext, "token", ""))
                .params("code", code)
                .params("password", password)
                .params("invite_user_id",invite_user_id)
                .params("is_app",share_id)
                .params("sex",wx_sex)
                .params("province",wx_province)
                .params("city",wx_city)
                .params("app_type", "3")
                .tag(appContext);
        // Tagging with appContext, here and in every other request, groups all calls under one
        // tag, so OkGo can cancel them together by that tag.
        postRequest.execute(new RegisterCallback(callback));
    }

    /*
     * 获取微信 access token
     */
    public static void getWxAccessToken(String wx_code, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Calls the WeChat OAuth endpoint directly rather than through executeGet, so the backend
        // token and app_type are not added to a third-party URL. The login code is concatenated
        // into the query together with the app id and secret fields from ShareConfig.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + ShareConfig.wechatAppId
                + "&secret=" + ShareConfig.wechatAppSecret
                + "&code=" + wx_code
                + "&grant_type=authorization_code";
        GetRequest getRequest = OkGo.get(url)
                .tag(appContext);
        // The raw OAuth reply goes to WxAccessTokenCallback. getWxUserInfo takes the access token
        // and openid as its parameters, so it can only run after this call has produced them.
        getRequest.execute(new WxAccessTokenCallback(callback));
    }

    /*
     * 获取微信用户信息
     */
    public static void getWxUserInfo(String wx_token, String wx_openid, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Second WeChat step, also sent directly to WeChat without the backend token. The
        // lang=zh_CN parameter selects the language of the returned profile text, and the reply
        // goes to WxUserInfoCallback.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wx_token
                + "&openid=" + wx_openid
                + "&lang=zh_CN";
        GetRequest getRequest = OkGo.get(url)
                .tag(appContext);
        getRequest.execute(new WxUserInfoCallback(callback));
    }

    /*
     * 发送短信验证码
     */
    public static void sendSms(String phone, String code, ResultCallback callback) {

    }

    /*
     * 退出登录
     */
    public static void requestLogout(ResultCallback callback) {
        // The token is read once before the request is built, so the server is told which session
        // to end. The request is made by hand and handled by LogoutRequestCallback. The local
        // session keys are not removed here; only logout clears them.
        String token = (String) SpUtils.get(appContext, "token", "");
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getLogoutUrl(appContext))
                .params("token", token)
                .params("app_type", "3")
                .tag(appContext);
        getRequest.execute(new LogoutRequestCallback(callback));
    }

    /*
     * 提现
     */
    public static void withdraw(int money, String userId,ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Built by hand like register, with its own token, app_type and tag. The reply goes to
        // WithdrawCallback rather than PostRequestCallback, and money is sent as an int value.
        PostRequest postRequest = OkGo.post(apiUrls.getCashinObtainUrl(appContext))
                .params("money", money)
                .params("user_id", userId)
                .params("token", (String) SpUtils.get(appContext, "token", ""))
                .params("app_type", "3")
                .tag(appContext);
        postRequest.execute(new WithdrawCallback(callback));
    }

    /**
     * Shared tail for POST endpoints. The token is read from SpUtils at send time, so a token
     * saved after login is used by the next call without any reset. app_type is always "3" and the
     * tag is the shared context. Callers set only their own fields and must not call execute
     * themselves, or the token and app_type would never be added. The reply goes to
     * PostRequestCallback, which wraps the caller's callback.
     */
    public static void executePost(PostRequest<String> postRequest, ResultCallback callback) {
        postRequest
                .params("token", (String) SpUtils.get(appContext, "token", ""))
                .params("app_type", "3")
                .tag(appContext)
                .execute(new PostRequestCallback(callback));
    }

    /*
     * 重置密码
     */
    public static void setPassword(String phone,String code,String password,ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // first_pwd and second_pwd both receive the same password argument, so the two fields
        // always match. phone and code accompany them in the form.
        PostRequest postRequest = OkGo.post(apiUrls.getModifyPwdUrl(appContext))
                .params("phone", phone)
                .params("code", code)
                .params("first_pwd", password)
                .params("second_pwd", password);
        executePost(postRequest, callback);
    }

    /*
     * 绑定微信
     */
    public static void bindWechat(String wx_unionid,
                                  String wx_openid,
                                  String nick_name,
                                  String head_pic,
                                  String wx_sex,
                                  String wx_province,
                                  String wx_city, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Sends the same WeChat profile fields as register, with nick_name Base64 encoded the same
        // way. It goes through executePost, so the saved token is appended and the reply reaches
        // PostRequestCallback.
        PostRequest postRequest = OkGo.post(apiUrls.getBindWxUrl(appContext))
                .params("unionid", wx_unionid)
                .params("openid", wx_openid)
                .params("nick_name",EncodeUtil.base64Encode(nick_name))
                .params("head_img",head_pic)
                .params("sex",wx_sex)
                .params("province",wx_province)
                .params("city",wx_city);
        executePost(postRequest, callback);
    }

    /*
     * 微信登录
     */
    public static void loginByUnionid(String wx_unionid, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Only the unionid is set here. Because executePost always appends a token, this login
        // call carries an empty token when none has been saved yet.
        PostRequest postRequest = OkGo.post(apiUrls.getWxLoginUrl(appContext))
                .params("unionid", wx_unionid);
        executePost(postRequest, callback);
    }

    /*
     * 手机账号登录
     */
    public static void loginByPhone(String phone, String password, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Phone and password go as ordinary form fields; the token and app_type are added by
        // executePost.
        PostRequest postRequest = OkGo.post(apiUrls.getPhoneLoginUrl(appContext))
                .params("phone", phone)
                .params("password", password);
        executePost(postRequest, callback);
    }

    /*
     * 绑定手机账号
     */
    public static void sendVerifyCode(String phone, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Going by the code, this posts only the phone number to the URL that ApiUrls gives for
        // phone binding.
        PostRequest postRequest = OkGo.post(apiUrls.getBindPhoneUrl(appContext))
                .params("phone", phone);
        executePost(postRequest, callback);
    }

    public static void sendResetCode(String phone, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Posts only the phone to the reset-SMS URL. setPassword later sends a phone and a code to
        // the password-modify URL.
        PostRequest postRequest = OkGo.post(apiUrls.getModifySmsPwdUrl(appContext))
                .params("phone", phone);
        executePost(postRequest, callback);
    }

    /*
     * 绑定支付宝账号
     */
    public static void bindAlipay(String real_name, String alipay, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Both values are posted unchanged; no encoding is applied, unlike nick_name in the WeChat
        // calls.
        PostRequest postRequest = OkGo.post(apiUrls.getBindAlipayUrl(appContext))
                .params("real_name", real_name)
                .params("alipay", alipay);
        executePost(postRequest, callback);
    }

    /*
     * 提现记录
     */
    public static void getCashinList(int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // page and page_size pass straight through. This list is fetched with POST, while the
        // other paged lists below use GET.
        PostRequest postRequest = OkGo.post(apiUrls.getCashinListUrl(appContext))
                .params("page", page)
                .params("page_size", pageSize);
        executePost(postRequest, callback);
    }

    /**
     * GET counterpart of executePost. It appends the current token and app_type "3", tags the
     * request with appContext and routes the reply to GetRequestCallback. Every GET below goes
     * through here, including those built from PddApiUrls. The exceptions are the WeChat calls,
     * requestLogout and checkToken.
     */
    public static void executeGet(GetRequest<String> getRequest, ResultCallback callback) {
        getRequest
                .params("token", (String) SpUtils.get(appContext, "token", ""))
                .params("app_type", "3")
                .tag(appContext)
                .execute(new GetRequestCallback(callback));
    }

    /*
     * 分类信息
     */
    public static void getCategories(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getCategoryAllUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 专区商品列表
     */
    public static void getAreaGoods(String userId, String tab, int sort, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // tab is sent under the key type. sort, page and page_size are ints, and OkGo writes them
        // into the query string.
        GetRequest getRequest = OkGo.get(apiUrls.getAreaGoodsUrl(appContext))
                .params("user_id", userId)
                .params("type", tab)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 高佣商品列表
     */
    public static void getHighCommissionList(int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getHighCommissionUrl(appContext))
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 品牌频道列表
     */
    public static void getBrandGoods(String userId, String brand_id, int sort, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // brand_id selects the brand. The paging and sort parameters are the same as in
        // getAreaGoods.
        GetRequest getRequest = OkGo.get(apiUrls.getBrandGoodsUrl(appContext))
                .params("user_id", userId)
                .params("brand_id", brand_id)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 轮播图
     */
    public static void getHomeBanners(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getBannerListUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 分类商品列表
     */
    public static void getCategoryGoods(String userId, String categoryId, int sort, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // cate_id selects the category. searchGoods uses this same URL but sends keyword instead.
        GetRequest getRequest = OkGo.get(apiUrls.getCategoryGoodsUrl(appContext))
                .params("user_id", userId)
                .params("cate_id", categoryId)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 新品首发列表
     */
    public static void getTodayNewGoods(String userId, int sort, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getTodayNewUrl(appContext))
                .params("user_id", userId)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 大咖精选列表
     */
    public static void getBannerGoods(String userId, String bannerId, int sort, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getBannerGoodsUrl(appContext))
                .params("user_id", userId)
                .params("banner_id", bannerId)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 搜索商品列表
     */
    public static void searchGoods(String userId, String keyword, int sort, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Uses the same URL as getCategoryGoods, with keyword in place of cate_id and the same
        // paging and sort fields.
        GetRequest getRequest = OkGo.get(apiUrls.getCategoryGoodsUrl(appContext))
                .params("user_id", userId)
                .params("keyword", keyword)
                .params("page", page)
                .params("sort", sort)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 相似商品列表
     */
    public static void getSimilarGoods(String goods_id, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // The goods id is sent under the key id, not num_iid.
        GetRequest getRequest = OkGo.get(apiUrls.getSimilarGoodsUrl(appContext))
                .params("id", goods_id);
        executeGet(getRequest, callback);
    }

    /*
     * 商品详情
     */
    public static void getItemDetail(String pub_id, String goods_id, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Two ids are sent: pub_id as id and goods_id as num_iid.
        GetRequest getRequest = OkGo.get(apiUrls.getGoodsDetailUrl(appContext))
                .params("id", pub_id)
                .params("num_iid", goods_id);
        executeGet(getRequest, callback);
    }

    /*
     * 红包金额
     * */
    public static void getRedPacketMoney(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getRedPacketMoneyUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 商品图片
     */
    public static void getGoodsImages(String goods_id, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getGoodsImgUrl(appContext))
                .params("num_iid", goods_id);
        executeGet(getRequest, callback);
    }

    /*
    * 商品描述
    * */
    public static void getItemDescription(String goods_id, ResultCallback callback) {
        // Unlike the other endpoints, the URL comes from a static ApiUrls method that takes the
        // goods id, with no context involved. The token and app_type are still appended by
        // executeGet.
        GetRequest getRequest = OkGo.get(ApiUrls.getItemDescUrl(goods_id));
        executeGet(getRequest, callback);
    }

    /*
     * 商品推广信息
     */
    public static void getCouponLink(String goods_id, String userId, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Sends the user id and the goods id, the latter under the key num_iid.
        GetRequest getRequest = OkGo.get(apiUrls.getCouponUrl(appContext))
                .params("user_id", userId)
                .params("num_iid", goods_id);
        executeGet(getRequest, callback);
    }

    /*
     * 新品首发列表
     */
    public static void getNewGoodsList(int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Same URL as getHomeGoodsList, but with a page size chosen by the caller and no user_id.
        GetRequest getRequest = OkGo.get(apiUrls.getNewGoodsListUrl(appContext))
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 专区列表
     */
    public static void getAreas(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getAreaListUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 今日必买
     */
    public static void getTodayBuy(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getTodayBuyUrl(appContext));
        executeGet(getRequest, callback);
    }


    /*
     * 获取活动列表
     */
    public static void getActivityList(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getActivityListUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 首页商品列表
     */
    public static void getHomeGoodsList(int page, String userId, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // The page size is fixed at 20. The tag set here is set again by executeGet with the same
        // context, so it changes nothing.
        GetRequest getRequest = OkGo.get(apiUrls.getNewGoodsListUrl(appContext))
                .tag(appContext)
                .params("user_id", userId)
                .params("page", page)
                .params("page_size", 20);
        executeGet(getRequest, callback);
    }

    /*
     * 推广模板列表
     */
    public static void getUserPoster(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getUserPosterUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 分页列表，每页 5 条
     */
    public static void getPromotionalList(int page, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // The page size is fixed at 5 whatever the caller needs; only the page number varies.
        GetRequest getRequest = OkGo.get(apiUrls.getPromotionalUrl(appContext))
                .params("page", page)
                .params("page_size", 5);
        executeGet(getRequest, callback);
    }

    /*
    * 消息列表
    */
    public static void getMsgList(int page, int type, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // type filters the messages, and the page size is fixed at 5 as in getPromotionalList.
        GetRequest getRequest = OkGo.get(apiUrls.getMsgListUrl(appContext))
                .params("page", page)
                .params("type", type)
                .params("page_size", 5);
        executeGet(getRequest, callback);
    }

    /*
     * 广告信息
     */
    public static void getAdvert(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getAdvertUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 配置信息
     */
    public static void getConfig(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getConfigUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 品牌列表
     */
    public static void getBrandList(int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getBrandListUrl(appContext))
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
     * 客服信息
     */
    public static void getContactInfo(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getContactInfoUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
     * 获取分享链接
     */
    public static void getShareLink(String url, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // text_type comes from the share_text_type preference, read as an int with a default of 0
        // and turned into a string. A stored 2 is sent as "2", and a user who never set one sends
        // "0". The cast requires the preference to have been saved as an Integer.
        GetRequest getRequest = OkGo.get(apiUrls.getGoodsDetailShareUrl(appContext))
                .params("detail_url", url)
                .params("text_type", ((int) SpUtils.get(appContext, "share_text_type", 0)) + "");

        executeGet(getRequest, callback);
    }

    /*
     * 红包明细列表
     */
    public static void getRedPacketDetail(int isActivate, int page, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // isActivate is sent as is_activate, and the page size is fixed at 20.
        GetRequest getRequest = OkGo.get(apiUrls.getRedPacketDetailUrl(appContext))
                .params("is_activate", isActivate)
                .params("page", page)
                .params("page_size", 20);
        executeGet(getRequest, callback);
    }

    /*
     * 红包转入收益
     */
    public static void changeToIncome(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getChangeToIncomeUrl(appContext));
        executeGet(getRequest, callback);
    }

    public static void getSuperBrandLinks(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getSuperBrandUrls(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 超级品牌列表
    * */
    public static void getSuperBrands(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getSuperBrandsUrl(appContext));
        executeGet(getRequest, callback);
    }

    public static void getRedPacketUser(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getRedPacketUserUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 红包海报
    * */
    public static void getRedPacketPoster(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getRedPacketPosterUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 用户信息详情
    * */
    public static void getUserDetail(ResultCallback callback) {
        // Writes a log line before every request. The GET has no parameters beyond the token and
        // app_type that executeGet adds.
        LogUtil.log("请求用户信息");
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getUserInfoUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 搜索商品
    * */
    public static void searchUserGoods(int userId, String keyword, int sort, int page, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Each int is converted to a string before it is added. For example, userId 42 becomes
        // "42" and sort 1 becomes "1". page_size is always "20".
        GetRequest getRequest = OkGo.get(apiUrls.getGoodsQueryUrl(appContext))
                .params("user_id", userId + "")
                .params("keyword", keyword)
                .params("sort", sort + "")
                .params("page", page + "")
                .params("page_size", "20");
        executeGet(getRequest, callback);
    }

    /*
    * 热搜词列表
    * */
    public static void getHotKeys(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getHotKeysUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 获取商品分享信息
    * */
    public static void getShareText(String numIid, int userId, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Uses the same share URL and text_type rule as getShareLink, but identifies the goods by
        // num_iid and the user by user_id instead of a detail URL.
        GetRequest getRequest = OkGo.get(apiUrls.getGoodsDetailShareUrl(appContext))
                .params("user_id", userId + "")
                .params("num_iid", numIid)
                .params("text_type", ((int) SpUtils.get(appContext, "share_text_type", 0)) + "");
        executeGet(getRequest, callback);
    }

    /*
    * 搜索商品--拼多多
    * */
    public static void searchGoodsBySort(String keyword, int sort, int page, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // The URL comes from ApiUrls, not PddApiUrls. sort is sent as sort_type, and the page size
        // is fixed at 20.
        GetRequest getRequest = OkGo.get(apiUrls.getPddSearchUrl(appContext))
                .params("keyword", keyword)
                .params("sort_type", sort)
                .params("page", page)
                .params("page_size", 20);
        executeGet(getRequest, callback);
    }

    /*
    * 收益中心
    * */
    public static void getIncomeCenter(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getIncomeCenterUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 拼多多收益
    * */
    public static void getPddIncome(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getPddIncomeUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 每日爆款列表
    * */
    public static void getDayItems(int page, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // The page size is fixed at 5; only the page number comes from the caller.
        GetRequest getRequest = OkGo.get(apiUrls.getDayItemsUrl(appContext))
                .params("page", page)
                .params("page_size", 5);
        executeGet(getRequest, callback);
    }

    /*
    * 订单统计
    * */
    public static void getSettleList(int is_all, String time, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // time is sent under the key date, alongside is_all and the paging fields.
        GetRequest getRequest = OkGo.get(apiUrls.getSettleListUrl(appContext))
                .params("is_all", is_all)
                .params("date", time)
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
    * 奖励任务列表
    * */
    public static void getRewardList(int type, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getRewardListUrl(appContext))
                .params("type", type)
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
    * 我的订单列表
    * */
    public static void getOrderList(int is_all, String time, int status, int shop_type, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // time is sent as date. status and shop_type are int filters passed through unchanged.
        GetRequest getRequest = OkGo.get(apiUrls.getOrderListUrl(appContext))
                .params("is_all", is_all)
                .params("date", time)
                .params("shop_type", shop_type)
                .params("status", status)
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
    * 团队信息列表
    * */
    public static void getTeamList(int type, int level, int page, int pageSize, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // type and level filter the team list, and the caller controls paging.
        GetRequest getRequest = OkGo.get(apiUrls.getMyTeamUrl(appContext))
                .params("type", type)
                .params("level", level)
                .params("page", page)
                .params("page_size", pageSize);
        executeGet(getRequest, callback);
    }

    /*
    * 拼多多 -- 商品分类
    * */
    public static void getPddCategories(ResultCallback callback) {
        // These endpoints take their URLs from PddApiUrls but still go through executeGet, so the
        // backend token and app_type are appended as for every other request.
        PddApiUrls apiUrls = new PddApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getCategoryUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 拼多多 -- 推荐商品
    * */
    public static void getPddGoodsList(int page, ResultCallback callback) {
        PddApiUrls apiUrls = new PddApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getNewListUrl(appContext))
                .params("page", page)
                .params("page_size", 20);
        executeGet(getRequest, callback);
    }

    /*
    * 拼多多 -- 分类商品
    * */
    public static void getPddSearch(String opt_id, int s_type, int page, ResultCallback callback) {
        PddApiUrls apiUrls = new PddApiUrls();
        // opt_id picks the category and s_type is sent as sort_type. The page size is fixed at 20.
        GetRequest getRequest = OkGo.get(apiUrls.getOptListUrl(appContext))
                .params("opt_id", opt_id)
                .params("sort_type", s_type)
                .params("page", page)
                .params("page_size", 20);
        executeGet(getRequest, callback);
    }

    /*
    * 拼多多 -- 商品详情
    * */
    public static void getPddDetail(String goods_id, ResultCallback callback) {
        PddApiUrls apiUrls = new PddApiUrls();
        // Here the id keeps the key goods_id, unlike the num_iid key used by getItemDetail and
        // getCouponLink.
        GetRequest getRequest = OkGo.get(apiUrls.getDetailUrl(appContext))
                .params("goods_id", goods_id);
        executeGet(getRequest, callback);
    }

    /*
    * 拼多多 -- 商品推广信息
    * */
    public static void getPddCoupon(String goods_id, ResultCallback callback) {
        PddApiUrls apiUrls = new PddApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getCouponUrl(appContext))
                .params("goods_id", goods_id);
        executeGet(getRequest, callback);
    }

    /**
     * Clears the six saved session keys and opens LoginActivity. It makes no server call, so it
     * still works after the server has rejected the token, as in the code 1000 branch of
     * handleResponse.
     */
    static void logout() {
        SpUtils.remove(appContext, "token");
        SpUtils.remove(appContext, "is_login");
        SpUtils.remove(appContext, "user_info");
        SpUtils.remove(appContext, "wx_unionid");
        SpUtils.remove(appContext, "wx_token");
        SpUtils.remove(appContext, "wx_openid");
        // The keys are removed before the login screen starts, so that screen finds no leftover
        // token or login flag.
        Intent intent = new Intent(appContext, LoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity, and appContext may be such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /*
    * 解绑微信
    * */
    public static void unbindWechat(String unionid, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // Only the unionid is set here; executePost appends the saved token and app_type.
        PostRequest postRequest = OkGo.post(apiUrls.getUnbindWxUrl(appContext))
                .params("unionid", unionid);
        executePost(postRequest, callback);
    }

    /*
    * 获取老用户邀请信息
    * */
    public static void getOldEntryUrl(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getOldEntryUrl(appContext));
        executeGet(getRequest, callback);
    }

    /*
    * 获取弹窗广告
    * */
    public static void getPopupUrl(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getPopupUrl(appContext));
        executeGet(getRequest, callback);
    }

    public static void getPopup(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getPopupUrl(appContext));
        executeGet(getRequest, callback);
    }

    public static void getTeamRewardDetail(ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        GetRequest getRequest = OkGo.get(apiUrls.getTeamRewardDetailUrl(appContext));
        executeGet(getRequest, callback);
    }

    public static void checkToken(ResultCallback callback){
        ApiUrls apiUrls = new ApiUrls();
        // Adds the same token, app_type and tag as executeGet, but sends the reply to
        // TokenCheckCallback instead of GetRequestCallback, so token checks get their own
        // handling.
        GetRequest getRequest = OkGo.get(apiUrls.getCheckTokenUrl(appContext))
                .params("token", (String) SpUtils.get(appContext, "token", ""))
                .params("app_type", "3")
                .tag(appContext);
        getRequest.execute(new TokenCheckCallback(callback));
    }

    /*
    * 升级普通会员
    * */
    public static void upgradeVip(int vip_id, ResultCallback callback) {
        ApiUrls apiUrls = new ApiUrls();
        // vip_id is sent as normal_vip_id, and executePost adds the token and app_type.
        PostRequest postRequest = OkGo.post(apiUrls.getUpgradeNormalVipUrl(appContext))
                .params("normal_vip_id", vip_id);
        executePost(postRequest, callback);
    }
}
