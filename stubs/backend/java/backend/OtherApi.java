// Part of the replacement for the app's backend (it can't be had): the other-version hosts' endpoints and
// the WeChat sign-in and Taobao item-description stand-ins.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.*;
import java.util.stream.Collectors;

import static backend.Store.*;

/**
 * The other-version screens' hosts: envelope {meta:{code,msg}, results}, session by
 * token param or "sid" cookie. And stand-ins for WeChat's sign-in API (api.weixin.qq.com/sns/...),
 * answering the codes BackendServer.issueWxCode hands out, and Taobao's item description.
 */
final class OtherApi {
    /** The app's key pair (RegisterActivity.appId / appSecret) that passport requests are signed with. */
    private static final String APP_ID = "YOUR_APP_ID", APP_SECRET = "YOUR_APP_SECRET";
    private final Store st;
    private final Map<String, String> shortUrls = new HashMap<>();
    private final Map<Integer, JsonObject> applications = new HashMap<>();

    OtherApi(Store st) {
        this.st = st;
    }

    Res handle(Req r) {
        if (r.host.equals("api.weixin.qq.com")) return wechat(r);
        if (r.host.equals("hws.m.taobao.com")) {
            // Taobao's item description stand-in (ApiUrls.getItemDescUrl): image fragments the detail screen shows
            String id = r.p("data").replaceAll("\\D", ""), img = "<img>//" + r.authority + "/img/tbdesc_" + id + "_%d_750x500.png</img>";
            return BackendServer.json(r, obj("data", obj("wdescContent", obj("pages", arr(List.of(String.format(img, 1), String.format(img, 2)))))));
        }
        if (r.host.equals("h5.app.example")) {
            String target = r.path.startsWith("/s/") ? shortUrls.get(r.path.substring(3)) : null;
            Res res = target == null ? BackendServer.page(r, r.path) : new Res(302, "text/plain", new byte[0]);
            if (target != null) res.headers.put("Location", target);
            return res;
        }
        String sid = r.p("token").isEmpty() ? r.cookie("sid") : r.p("token"), phone = r.p("mobile");
        JsonObject me = st.userByToken(sid), g = byKey(st.goods, "num_iid", r.p("num_iid"));
        switch (r.path) {
            case "/api/passport/reg_verify_code":
                if (!signed(r, phone)) return meta(r, 1, "签名错误", obj("title", "签名错误"));
                if (!phone.matches("1\\d{10}")) return meta(r, 1, "请输入正确手机号码", obj("title", "请输入正确手机号码"));
                st.sendSms("cherry", phone);
                return meta(r, 0, "", obj("title", "验证码已发送"));
            case "/api/passport/register": {
                // an unknown phone registers (needs a valid invite code), a known one logs in
                JsonObject inviter = byKey(st.users, "invite_code", r.p("invite_code").toUpperCase(Locale.ROOT)), u = st.userByPhone(phone);
                if (!signed(r, phone)) return meta(r, 1, "签名错误", null);
                if (u == null && inviter == null) return meta(r, 1, "邀请码无效", null);
                if (!st.useSms("cherry", phone, r.p("code"))) return meta(r, 1, "验证码错误或已过期", null);
                if (u == null) {
                    u = st.newUser(phone, id(inviter));
                    u.addProperty("nick", "用户" + phone.substring(7));
                    u.addProperty("nick_name", b64nick(str(u, "nick")));
                }
                String token = st.newToken(u);
                int uid = id(u), lv = (int) num(u, "user_level");
                Res res = meta(r, 0, "", obj("token", token, "user", obj("pid", "mm_" + uid + "_0_" + (100000 + uid), "nickname", nick(u),
                        "user_id", uid, "invite_code", str(u, "invite_code"), "is_proxy", lv >= 2 ? 1 : 0,
                        "invite_url", "http://h5.app.example/zebra_h5/invite", "phone", phone, "user_role", lv)));
                res.headers.put("Set-Cookie", "sid=" + token + "; Path=/");
                return res;
            }
            case "/api/passport/logout":
                st.tokens.remove(sid);
                return meta(r, 0, "", obj("title", "退出成功"));
            case "/api/search/v1/suggest": {
                String q = r.p("q").toLowerCase(Locale.ROOT);
                List<String> l = new ArrayList<>();
                st.hotKeys.forEach(k -> l.add(k.getAsString()));
                st.goods.forEach(x -> l.add(str(x, "short_title")));
                return meta(r, 0, "", arr(l.stream().filter(s -> !q.isEmpty() && s.toLowerCase(Locale.ROOT).contains(q)).distinct().limit(10)
                        .collect(Collectors.toList())));
            }
            case "/api/operation/v1/item_material": {
                int ps = Math.max(1, r.i("page_size", 20));
                JsonArray a = new JsonArray();
                st.goods.stream().skip((long) (Math.max(1, r.i("page_no", 1)) - 1) * ps).limit(ps).forEach(x -> a.add(obj("num_iid", str(x, "num_iid"),
                        "recommend_reason", str(x, "reason"), "zhuan_price", st.commission(x, 1), "desc", str(x, "short_title"),
                        "material_desc", str(x, "short_title") + "\n券后¥" + str(x, "now_price") + "，复制口令%tpwd%打开手机淘宝",
                        "image", arr(List.of("/img/goods_" + str(x, "id") + ".png", "/img/goods_" + str(x, "id") + "_2.png")),
                        "zk_final_price", str(x, "org_price"), "use_quan_price", str(x, "now_price"))));
                return BackendServer.json(r, obj("meta", obj("code", 0, "msg", ""), "item_material", a));
            }
            case "/api/proxy/v1/tpwd":
                return meta(r, 0, "", new JsonPrimitive("￥" + Integer.toString(Math.abs(r.p("num_iid").hashCode()), 36).toUpperCase(Locale.ROOT) + "￥"));
            case "/api/operation/v1/shareconfig":
                return BackendServer.json(r, obj("meta", obj("code", 0, "msg", ""), "share", obj("share_url", st.cfg.get("share_h5"),
                        "type", r.p("type"), "platform", r.p("platform"))));
            case "/api/operation/v1/short_url": {
                if (r.p("url").isEmpty()) return meta(r, 1, "url不能为空", null);
                String code = Integer.toString(shortUrls.size() + 1000, 36);
                shortUrls.put(code, r.p("url"));
                return meta(r, 0, "", obj("url", "http://h5.app.example/s/" + code));
            }
            case "/api/items/list/v1/detail":
                if (g == null) return meta(r, 1, "商品不存在", null);
                return meta(r, 0, "", obj("num_iid", Long.parseLong(str(g, "num_iid")), "title", str(g, "short_title"), "jump_type", 1,
                        "pict_url", "/img/goods_" + str(g, "id") + ".png", "small_images", arr(List.of("/img/goods_" + str(g, "id") + ".png")),
                        "zk_final_price", str(g, "org_price"), "use_quan_price", str(g, "now_price"), "coupon_amount", num(g, "coupon_money"),
                        "zhuan_price", st.commission(g, 1), "volume", num(g, "sales_num"), "material_desc", str(g, "reason"),
                        "shop_type", str(g, "shop_type"), "coupon_click_url", "http://h5.app.example/coupon?num_iid=" + str(g, "num_iid")));
            case "/api/proxy/v1/tbk_pid":
                return meta(r, 0, "", obj("coupon_click_url", byKey(st.goods, "num_iid", r.p("item_id")) == null ? ""
                        : "http://h5.app.example/coupon?num_iid=" + r.p("item_id") + "&ad_id=" + r.p("ad_id")));
            case "/api/proxy/v1/my_users_tab":
                return meta(r, 0, "", arr(List.of(obj("title", "直属好友", "title_type", "1"), obj("title", "推荐好友", "title_type", "2"))));
            case "/api/proxy/v1/my_users": {
                List<JsonObject> fans = me == null ? new ArrayList<>() : "2".equals(r.p("u_type")) ? st.team(id(me)) : st.direct(id(me));
                if (me != null && "2".equals(r.p("u_type"))) fans.removeAll(st.direct(id(me)));
                return meta(r, 0, "", arr(fans.stream().map(f -> obj("title", nick(f), "avatar", str(f, "head_img"),
                        "date_info", "注册于" + st.fmt(num(f, "reg_time"), "yyyy-MM-dd"))).collect(Collectors.toList())));
            }
            case "/api/proxy/v1/upload":
                if (me == null) return meta(r, 1, "请先登录", null);
                if (!new String(r.body, StandardCharsets.ISO_8859_1).contains("name=\"imagefile\"")) return meta(r, 1, "请选择图片", null);
                return meta(r, 0, "", obj("retval", "/img/upload_" + st.hex(4) + ".png"));
            case "/api/proxy/v1/apply_proxy":
                if (me == null) return meta(r, 1, "请先登录", null);
                return applyProxy(r, id(me));
            default:
                return null;
        }
    }

    /** Agent application: GET gives the form, or the pending state once applied; POST records it. */
    private Res applyProxy(Req r, int uid) {
        if (r.method.equals("POST")) {
            JsonObject a = new JsonObject();
            r.params.forEach(a::addProperty);
            applications.put(uid, a);
            BackendServer.log("agent application from user " + uid + ": " + a);
            return meta(r, 0, "申请已提交", null);
        }
        boolean applied = applications.containsKey(uid);
        JsonObject entrance = field("choice", "entrance_time", "入学时间");
        entrance.add("fields", arr(List.of(obj("title", "2016"), obj("title", "2017"), obj("title", "2018"))));
        JsonElement results = applied ? obj("title", "申请已提交", "help_info", "我们会在3个工作日内完成审核",
                "task", obj("title", "审核中", "info", "请耐心等待审核结果", "button_title", "", "url", "")) : arr(List.of(
                arr(List.of(obj("form_type", "title", "background_color", "#ffffff", "horizontal_padding", 15, "vertical_padding", 10, "bottom_line", true,
                        "contents", arr(List.of(obj("label", "申请成为代理", "font_color", "#333333", "font_size", 18, "bold", true)))),
                        field("input", "real_name", "真实姓名"), field("input", "wechat", "微信号"), entrance)),
                arr(List.of(field("upload_image", "id_card", "身份证照片"), obj("form_type", "submit_button", "title", "提交申请",
                        "form_url", "https://api.app.example/api/proxy/v1/apply_proxy")))));
        return BackendServer.json(r, obj("meta", obj("code", 0, "msg", "", "apply_enabled", !applied), "results", results));
    }

    private static JsonObject field(String type, String name, String title) {
        return obj("form_type", type, "form_field", name, "field_id", name, "title", title, "placeholder", "请输入" + title, "field_value", "",
                "enable_empty", false, "disabled", false, "bottom_line", true, "upload_to", "https://api.app.example/api/proxy/v1/upload");
    }

    /** The signature the app makes: upper-case MD5 of app id, "mobile", the phone and the app secret. */
    private static boolean signed(Req r, String phone) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((APP_ID + "mobile" + phone + APP_SECRET).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5)).equals(r.p("signature"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Res wechat(Req r) {
        if (r.path.equals("/sns/oauth2/access_token")) {
            // Any issued code is accepted without checking the appid, secret or grant_type
            // parameters, which WeChat's access_token endpoint requires; as with WeChat, a code
            // works only once because it is removed here.
            JsonObject who = st.wxCodes.remove(r.p("code"));
            if (who == null) return BackendServer.json(r, obj("errcode", 40029, "errmsg", "invalid code"));
            // This token never expires, though expires_in reports 7200 seconds as WeChat does, and
            // the refresh_token is random and never stored.
            String token = st.hex(16);
            st.wxTokens.put(token, who);
            return BackendServer.json(r, obj("access_token", token, "expires_in", 7200, "refresh_token", st.hex(16), "openid", who.get("openid"),
                    "scope", "snsapi_userinfo", "unionid", who.get("unionid")));
        }
        // Only userinfo and auth are answered, so WeChat's oauth2/refresh_token endpoint gets null
        // from this stub rather than a new token.
        if (!r.path.equals("/sns/userinfo") && !r.path.equals("/sns/auth")) return null;
        JsonObject who = st.wxTokens.get(r.p("access_token"));
        boolean ok = who != null && str(who, "openid").equals(r.p("openid"));
        if (!ok || r.path.equals("/sns/auth")) return BackendServer.json(r, obj("errcode", ok ? 0 : 40001, "errmsg", ok ? "ok" : "invalid credential"));
        // The language parameter that WeChat's userinfo honours is ignored; the stored profile is
        // returned unchanged apart from an always-empty privilege list.
        JsonObject o = who.deepCopy();
        o.add("privilege", new JsonArray());
        return BackendServer.json(r, o);
    }

    private Res meta(Req r, int code, String msg, JsonElement results) {
        return BackendServer.json(r, obj("meta", obj("code", code, "msg", msg), "results", results));
    }

    /** Plain nickname: the seed's, else decoded from the app's b64nick form. */
    private static String nick(JsonObject u) {
        if (u.has("nick")) return str(u, "nick");
        StringBuilder sb = new StringBuilder();
        try {
            for (String h : new String(Base64.getMimeDecoder().decode(str(u, "nick_name")), StandardCharsets.US_ASCII).split("\\\\u")) {
                if (!h.isEmpty()) sb.append((char) Integer.parseInt(h, 16));
            }
        } catch (IllegalArgumentException e) {
            return "";
        }
        return sb.toString();
    }
}
