// Part of the replacement for the app's backend (it can't be had): the main API's endpoints.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static backend.Store.*;

/** The main app's API (ApiUrls.apiHost): envelope {code, msg, data}; 0 = success, 1000 = session gone. */
final class MainApi {
    /** Paths that need a valid token (empty token -> code 1, no toast; unknown token -> 1000): the user's own data. */
    static boolean auth(String p) {
        return p.matches(".*/(user|cashin|redPacket|msg|coupon|share|check)/.*|.*/getCouponInfo") && !p.endsWith("/user/logout");
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private final Store st;
    private String msg;

    MainApi(Store st) {
        this.st = st;
    }

    Res handle(Req r) {
        String p = r.path;
        if (p.equals("/h5/tb_auth") && st.user(r.i("uid", 0)) != null) {
            // the Taobao authorisation page: opening it stands for the user agreeing
            st.user(r.i("uid", 0)).addProperty("tb_auth", 1);
        }
        if (p.startsWith("/h5/") || p.equals("/api/v1/superBrand/introduce") || (p.startsWith("/api/v1/common/") && !p.endsWith("/getRedPacketUser"))) {
            return BackendServer.page(r, p);
        }
        JsonObject me = st.userByToken(r.p("token"));
        msg = "success";
        try {
            if (auth(p) && r.p("token").isEmpty()) throw new Fail(1, "");
            if (auth(p) && me == null) throw new Fail(1000, "请重新登录");
            JsonElement data = route(r, p, me, me == null ? 0 : lvl(me), me == null ? 0 : id(me));
            return data == null ? null : BackendServer.json(r, obj("code", 0, "msg", msg, "data", data, "request_url", p));
        } catch (Fail f) {
            return BackendServer.json(r, obj("code", f.code, "msg", f.getMessage(), "request_url", p));
        }
    }

    private JsonElement route(Req r, String p, JsonObject me, int lv, int uid) {
        return switch (p) {
            // ---- config and account
            case "/api/v1/config/get" -> {
                JsonElement pay = st.cfg.getAsJsonObject("pay_hosts").get(r.host);
                yield obj("api_host", r.base(), "pay_host", pay != null ? pay.getAsString() : r.base());
            }
            case "/api/v1/register/phoneLogin" -> {
                JsonObject u = st.userByPhone(r.p("phone"));
                if (u == null || !st.checkPassword(u, r.p("password"))) throw new Fail(1, "手机号或密码错误");
                yield obj("token", st.newToken(u));
            }
            case "/api/v2/register/wLogin" -> {
                if (r.p("unionid").isEmpty()) throw new Fail(1, "登录失败");
                JsonObject u = st.userByUnionid(r.p("unionid"));
                yield u == null ? obj("status", 1, "unionid", r.p("unionid")) : obj("status", 2, "token", st.newToken(u));
            }
            case "/api/v1/sms/bindPhone" -> {
                if (!r.p("phone").matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
                if (st.userByPhone(r.p("phone")) != null) throw new Fail(1002, "您已是手机注册用户，请用手机登录");
                yield sms("bindPhone", r.p("phone"));
            }
            case "/api/v1/sms/modifyPwd" -> {
                if (st.userByPhone(r.p("phone")) == null) throw new Fail(1, "该手机号未注册");
                yield sms("modifyPwd", r.p("phone"));
            }
            case "/api/v1/register/registeInfo" -> register(r);
            case "/api/v1/register/modifyPwd" -> {
                JsonObject u = st.userByPhone(r.p("phone"));
                if (u == null) throw new Fail(1, "该手机号未注册");
                if (r.p("first_pwd").isEmpty() || !r.p("first_pwd").equals(r.p("second_pwd"))) throw new Fail(1, "两次输入的密码不一致");
                if (!st.useSms("modifyPwd", r.p("phone"), r.p("code"))) throw new Fail(1, "验证码错误或已过期");
                st.setPassword(u, r.p("first_pwd"));
                yield done("修改成功");
            }
            case "/api/v1/user/logout" -> {
                st.tokens.remove(r.p("token"));
                yield new JsonObject();
            }
            case "/api/v1/user/getInfo" -> {
                JsonObject o = pick(me, "user_id", "user_level", "nick_name", "head_img", "phone", "unionid", "openid", "alipay", "real_name",
                        "remain_money", "total_money", "invite_code", "inviter_id", "sex", "province", "city", "delivery_name", "delivery_phone",
                        "delivery_address"), inc = income(me, 1, "");
                o.add("cur_month_commission", inc.get("cur_month_pre"));
                o.addProperty("today_commission", r2(num(inc, "today_own_pre") + num(inc, "today_team_pre")));
                o.addProperty("team_count", st.team(uid).size());
                o.addProperty("reg_date", st.fmt(num(me, "reg_time"), "yyyy-MM-dd"));
                yield o;
            }
            case "/api/v1/user/bindWx" -> {
                JsonObject o = st.userByUnionid(r.p("unionid"));
                if (r.p("unionid").isEmpty()) throw new Fail(1, "微信授权失败");
                if (o != null && o != me) throw new Fail(1, "该微信已绑定其他账号");
                for (String k : new String[]{"unionid", "openid", "nick_name", "head_img", "sex", "province", "city"}) {
                    if (!r.p(k).isEmpty()) me.addProperty(k, r.params.get(k));
                }
                if (!r.p("nick_name").isEmpty()) me.remove("nick");
                yield done("绑定成功");
            }
            case "/api/v1/user/unbindWx" -> {
                if (str(me, "unionid").isEmpty()) throw new Fail(1, "您还没有绑定微信");
                if (str(me, "pwd").isEmpty()) throw new Fail(1005, "请先设置登录密码，再解绑微信");
                me.remove("unionid");
                me.remove("openid");
                yield done("解绑成功");
            }
            case "/api/v1/user/bindAlipay" -> {
                if (r.p("alipay").isEmpty() || r.p("real_name").isEmpty()) throw new Fail(1, "请填写支付宝账号和真实姓名");
                me.addProperty("alipay", r.p("alipay"));
                me.addProperty("real_name", r.p("real_name"));
                yield done("绑定成功");
            }
            // ---- home and goods lists
            case "/api/v1/category/getAll" -> st.home.get("categories");
            case "/api/v2/area/getAll" -> st.home.get("areas");
            case "/api/v3/banner/getAll" -> st.home.get("banners");
            case "/api/v2/advert/get" -> st.home.get("advert");
            case "/api/v3/activity/getList" -> st.home.get("activities");
            case "/api/v1/popup/get" -> st.home.get("popup");
            case "/api/v1/contact/getInfo" -> st.home.get("contact");
            case "/api/v1/user/getOldEntry" -> st.home.get("old_entry");
            case "/api/v1/superBrand/getBrands" -> st.brands.get("super_brands");
            case "/api/v1/superBrand/getUrls" -> obj("url_list", st.home.get("url_list"));
            case "/api/v1/goods/getHotKeys" -> st.hotKeys;
            case "/api/v1/goods/getTodayBuy" -> arr(st.goods.stream().filter(flag("t")).map(g -> goodsOut(g, lv)).collect(Collectors.toList()));
            case "/api/v1/goods/getNewList" -> goodsList(r, lv, g -> true, null);
            case "/api/v1/area/getGoods" -> goodsList(r, lv, g -> g.getAsJsonArray("areas").contains(new JsonPrimitive(r.i("type", -1))), null);
            case "/api/v1/category/getGoods" -> goodsList(r, lv, r.p("keyword").isEmpty() ? same("cate_id", r.p("cate_id")) : match(r.p("keyword"), "short_title"), null);
            case "/api/v1/goods/getTodayNew" -> goodsList(r, lv, flag("n"), null);
            case "/api/v1/banner/getGoods" -> goodsList(r, lv, same("banner_id", r.p("banner_id")), null);
            case "/api/v1/brand/getGoods" -> goodsList(r, lv, same("brand_id", r.p("brand_id")), null);
            case "/api/v1/highCommission/getList" -> goodsList(r, lv, flag("h"), Comparator.comparingDouble(g -> -num(g, "commission")));
            case "/api/v1/goods/query" -> goodsList(r, lv, match(r.p("keyword"), "short_title").or(same("num_iid", r.p("keyword"))), null);
            case "/api/v1/brand/getAll" -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement b : st.brands.getAsJsonArray("brands")) {
                    JsonObject o = b.getAsJsonObject().deepCopy();
                    o.add("brand_goods", arr(st.goods.stream().filter(same("brand_id", str(o, "brand_id"))).limit(6).map(g -> goodsOut(g, lv))
                            .collect(Collectors.toList())));
                    l.add(o);
                }
                yield page(l, r, 5);
            }
            // ---- goods detail, coupon, share
            case "/api/v1/goods/getDetail" -> {
                String id = r.p("id"), niid = r.p("num_iid");
                boolean byNum = id.isEmpty() || id.equals("-1");
                JsonObject g = byNum ? (niid.isEmpty() ? null : byKey(st.goods, "num_iid", niid)) : byKey(st.goods, "id", id);
                if (g != null) {
                    JsonObject o = goodsOut(g, lv);
                    o.add("recommend_reason", g.get("reason"));
                    o.add("pic_list", arr(pics(g)));
                    yield o;
                }
                if (!id.equals("-1") || niid.isEmpty()) throw new Fail(1001, "商品已下架");
                yield obj("id", -1, "num_iid", niid, "pic_list", arr(List.of("/img/tb_" + niid + "_1.png")));
            }
            case "/api/v1/goods/getSimilar" -> {
                JsonObject g = byKey(st.goods, "id", r.p("id"));
                yield arr(st.goods.stream().filter(x -> g != null && x != g && str(x, "cate_id").equals(str(g, "cate_id")))
                        .sorted(Comparator.comparingDouble(x -> -num(x, "sales_num"))).limit(10).map(x -> goodsOut(x, lv)).collect(Collectors.toList()));
            }
            case "/api/v1/goods/img" -> {
                JsonObject g = byKey(st.goods, "num_iid", r.p("num_iid"));
                List<String> l = new ArrayList<>();
                for (int i = 1; g != null && i <= 4; i++) l.add("/img/desc_" + str(g, "id") + "_" + i + "_750x500.png");
                yield arr(l);
            }
            case "/api/v2/coupon/getCouponUrl" -> {
                JsonObject g = byKey(st.goods, "num_iid", r.p("num_iid"));
                if (g == null) throw new Fail(1003, "该商品暂无推广链接");
                yield obj("tb_auth", tbAuth(me), "auth_url", "/h5/tb_auth?uid=" + uid, "user_level", lv, "vip_commission", st.commission(g, 1),
                        "shopper_commission", st.commission(g, 2), "coupon_click_url", "/h5/coupon?num_iid=" + str(g, "num_iid") + "&uid=" + uid);
            }
            case "/api/v2/share/goodsDetailShare", "/api/v2/superBrand/getCouponInfo" -> share(r, lv, uid);
            // ---- PDD
            case "/pdd/v1/category/getAll" -> st.home.get("pdd_categories");
            case "/pdd/v1/goods/getNewList" -> pddList(r, lv, g -> true);
            case "/pdd/v1/goods/getOptList" -> pddList(r, lv, same("opt_id", r.p("opt_id")));
            case "/pdd/v1/goods/search" -> pddList(r, lv, match(r.p("keyword"), "goods_name"));
            case "/pdd/v1/goods/detail" -> {
                JsonObject g = byKey(st.pdd, "goods_id", r.p("goods_id"));
                if (g == null) throw new Fail(1001, "商品已下架");
                JsonObject o = pddOut(g, lv);
                o.add("goods_gallery_urls", arr(List.of("/img/pdd_" + str(g, "goods_id") + ".png", "/img/pdd_" + str(g, "goods_id") + "_2.png")));
                yield o;
            }
            case "/pdd/v1/coupon/getUrl" -> {
                JsonObject g = byKey(st.pdd, "goods_id", r.p("goods_id"));
                if (g == null) throw new Fail(1003, "该商品暂无推广链接");
                String url = "/h5/pdd?goods_id=" + str(g, "goods_id") + "&uid=" + uid;
                yield obj("vip_commission", st.commission(g, 1), "shopper_commission", st.commission(g, 2), "user_level", lv, "url", url,
                        "mobile_url", url + "&mobile=1", "coupon_click_url", url, "text", str(g, "goods_name") + "\n【拼团价】¥"
                                + str(g, "min_group_price") + "\n【券后价】¥" + str(g, "now_price") + "\n" + r.base() + url);
            }
            // ---- show tab
            case "/api/v2/dayitems/get" -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : st.show.getAsJsonArray("dayitems")) {
                    JsonObject d = e.getAsJsonObject(), g = byKey(st.goods, "id", str(d, "goods_id")), o = goodsOut(g, lv);
                    o.add("pic", arr(pics(g)));
                    o.add("title", g.get("short_title"));
                    o.addProperty("create_time", st.now() - (long) num(d, "hours_ago") * 3600);
                    for (String k : new String[]{"user_name", "content", "comment"}) o.add(k, d.get(k));
                    o.addProperty("share_url", "/h5/goods?num_iid=" + str(g, "num_iid") + "&uid=" + uid);
                    o.addProperty("tb_auth", tbAuth(me)); // 0: the user has not authorised Taobao
                    o.addProperty("auth_url", "/h5/tb_auth?uid=" + uid);
                    l.add(o);
                }
                yield page(l, r, 5);
            }
            case "/api/v1/promotional/getAll" -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : st.show.getAsJsonArray("promotional")) {
                    JsonObject o = pick(e.getAsJsonObject(), "content", "imgs");
                    o.addProperty("create_time", st.fmt(st.daysAgo(num(e.getAsJsonObject(), "days_ago")), "yyyy-MM-dd HH:mm"));
                    l.add(o);
                }
                yield page(l, r, 5);
            }
            // ---- money and team
            case "/api/v1/check/token" -> new JsonObject();
            case "/api/v2/user/incomeCenter" -> income(me, 1, "");
            case "/api/v1/user/pddIncome" -> income(me, 2, "pdd_");
            case "/api/v1/user/settleList" -> {
                YearMonth m = r.i("is_all", 1) == 1 ? null : month(r.p("date"));
                List<JsonObject> l = ledger(uid).stream().filter(o -> num(o, "tk_status") == 3 && (m == null || YearMonth.from(st.date(num(o, "earn"))).equals(m)))
                        .sorted(Comparator.comparingDouble(o -> -num(o, "earn"))).collect(Collectors.toList());
                yield obj("total_money", r2(sum(l, "money")), "detail", page(l, r, 20));
            }
            case "/api/v2/user/orderList" -> {
                YearMonth m = r.i("is_all", 1) == 1 ? null : month(r.p("date"));
                int s = r.i("status", 0), shop = r.i("shop_type", 0), tk = s == 1 ? 12 : s == 2 ? 3 : s == 3 ? 13 : 0;
                yield page(ledger(uid).stream().filter(o -> (tk == 0 || num(o, "tk_status") == tk) && (shop == 0 || num(o, "shop_type") == shop)
                        && (m == null || YearMonth.from(st.date(num(o, "time"))).equals(m))).collect(Collectors.toList()), r, 20);
            }
            case "/api/v1/user/rewardList" -> {
                List<JsonObject> l = rewards(uid, r.i("type", 1));
                yield obj("total_count", l.size(), "total_money", r2(sum(l, "money")), "detail", page(l, r, 20));
            }
            case "/api/v1/user/teamRewardDetail" -> {
                List<JsonObject> l = new ArrayList<>();
                YearMonth cur = YearMonth.now(st.zone);
                for (JsonObject f : st.direct(uid)) {
                    JsonObject o = pick(f, "user_id", "nick_name", "head_img");
                    o.addProperty("cur_month_money", teamMoney(f, cur));
                    o.addProperty("last_month_money", teamMoney(f, cur.minusMonths(1)));
                    if (num(o, "cur_month_money") + num(o, "last_month_money") > 0) l.add(o);
                }
                yield page(l, r, 20);
            }
            case "/api/v1/user/myTeam" -> {
                int type = r.i("type", 0), level = r.i("level", 0);
                List<JsonObject> base = type == 1 ? st.direct(uid) : st.team(uid);
                if (type == 2) base.removeAll(st.direct(uid));
                List<JsonObject> l = base.stream().filter(f -> level == 0 || (level == 5 ? lvl(f) == 0 : level == 1 ? lvl(f) == 1 : level != 2 || lvl(f) >= 2))
                        .sorted(Comparator.comparingDouble(f -> -num(f, "reg_time"))).map(f -> {
                            JsonObject o = pick(f, "user_id", "nick_name", "phone", "head_img", "user_level");
                            o.addProperty("reg_date", st.fmt(num(f, "reg_time"), "yyyy-MM-dd"));
                            o.addProperty("invete_count", st.direct(id(f)).size());
                            return o;
                        }).collect(Collectors.toList());
                yield obj("normal_vip_count", base.stream().filter(f -> lvl(f) == 0).count(), "vip_count", base.stream().filter(f -> lvl(f) == 1).count(),
                        "shopper_count", base.stream().filter(f -> lvl(f) >= 2).count(), "detail", page(l, r, 20));
            }
            case "/api/v1/user/upgradeNormalVip" -> {
                JsonObject f = st.user(r.i("normal_vip_id", 0));
                if (lv < 2) throw new Fail(1, "城市合伙人及以上才能升级粉丝");
                if (f == null || num(f, "inviter_id") != uid) throw new Fail(1, "只能升级直属粉丝");
                if (lvl(f) >= 1) throw new Fail(1, "该粉丝已是超级会员");
                f.addProperty("user_level", 1);
                st.message(id(f), 2, "会员升级", "您已升级为超级会员。");
                yield done("升级成功!");
            }
            case "/api/v1/cashin/obtain" -> {
                double money = r.p("money").matches("\\d{1,9}") ? Double.parseDouble(r.p("money")) : 0;
                if (money < num(st.cfg, "min_withdraw")) throw new Fail(1, "请输入正确的提现金额");
                if (str(me, "alipay").isEmpty()) throw new Fail(1, "请先绑定支付宝");
                if (money > num(me, "remain_money")) throw new Fail(1, "余额不足");
                me.addProperty("remain_money", r2(num(me, "remain_money") - money));
                st.cashins.add(obj("user_id", uid, "time", st.now(), "money", money, "status", 1, "reason", ""));
                st.message(uid, 2, "提现申请", "您申请提现¥" + yuan(money) + "，正在审核中。");
                done("提现申请已提交");
                yield pick(me, "remain_money");
            }
            case "/api/v1/cashin/getList" -> {
                yield page(newest(st.cashins).stream().filter(c -> num(c, "user_id") == uid).map(c -> {
                    JsonObject o = pick(c, "money", "status", "reason");
                    o.addProperty("create_time", (long) num(c, "time"));
                    return o;
                }).collect(Collectors.toList()), r, 20);
            }
            case "/api/v1/user/getPoster" -> obj("poster", st.show.get("posters"), "share_url", "/h5/register?invite_code=" + str(me, "invite_code"));
            // ---- red packets and messages
            case "/api/v1/common/getRedPacketUser" -> obj("msg", arr(newest(st.packets).stream().filter(k -> num(k, "is_activate") == 1).limit(10).map(k -> "恭喜"
                    + mask(str(st.user((int) num(k, "user_id")), "phone")) + "获得邀请红包" + yuan(num(k, "money")) + "元").collect(Collectors.toList())));
            case "/api/v1/redPacket/getPoster" -> obj("img", st.show.get("redpacket_poster"), "share_url", "/h5/redpacket?invite_code=" + str(me, "invite_code"));
            case "/api/v1/redPacket/getMoney" -> obj("valid_money", validPackets(me), "total_money", r2(sum(packets(uid, -1), "money")));
            case "/api/v1/redPacket/getDetail" -> {
                List<JsonObject> l = packets(uid, r.i("is_activate", 1));
                yield obj("total_money", r2(sum(l, "money")), "detail", page(l.stream().map(k -> {
                    JsonObject o = pick(k, "content", "money");
                    o.addProperty("nick_name_encrypt", str(st.user((int) num(k, "from_user")), "nick_name"));
                    o.addProperty("open_time", (int) num(k, "time"));
                    return o;
                }).collect(Collectors.toList()), r, 20));
            }
            case "/api/v1/redPacket/changeToIncome" -> {
                double v = validPackets(me);
                if (v <= 0) throw new Fail(1, "暂无可转入余额的红包");
                for (String k : new String[]{"remain_money", "total_money", "rp_moved"}) me.addProperty(k, r2(num(me, k) + v));
                st.message(uid, 2, "红包转入", "¥" + yuan(v) + "红包已转入余额。");
                done("已转入余额¥" + yuan(v));
                yield obj("remain_money", num(me, "remain_money"), "valid_money", 0);
            }
            case "/api/v1/msg/getAll" -> page(newest(st.messages).stream().filter(m -> (num(m, "user_id") == 0 || num(m, "user_id") == uid) && str(m, "type").equals(r.p("type")))
                    .map(m -> {
                        JsonObject o = pick(m, "title", "content");
                        o.addProperty("create_time", st.fmt(num(m, "time"), "yyyy-MM-dd HH:mm"));
                        return o;
                    }).collect(Collectors.toList()), r, 5);
            default -> null;
        };
    }

    private JsonObject sms(String purpose, String phone) {
        st.sendSms(purpose, phone);
        return done("验证码已发送");
    }

    private JsonObject done(String text) {
        msg = text;
        return new JsonObject();
    }

    /** Register by binding a phone to a WeChat account (BundlePhoneActivity). */
    private JsonElement register(Req r) {
        String phone = r.p("phone"), inv = r.p("invite_user_id");
        JsonObject inviter = inv.isEmpty() || inv.equals("0") ? null : st.user(r.i("invite_user_id", -1));
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        if (r.p("unionid").isEmpty()) throw new Fail(1, "请先微信授权");
        if (st.userByUnionid(r.p("unionid")) != null) throw new Fail(1, "该微信已注册，请直接登录");
        if (st.userByPhone(phone) != null) throw new Fail(1002, "您已是手机注册用户，请用手机登录");
        if (inviter == null && !inv.isEmpty() && !inv.equals("0")) throw new Fail(1007, "邀请人不存在");
        if (!st.useSms("bindPhone", phone, r.p("code"))) throw new Fail(1, "验证码错误或已过期");
        JsonObject u = st.newUser(phone, inviter == null ? 0 : id(inviter));
        for (String k : new String[]{"unionid", "openid", "nick_name", "head_img", "sex", "province", "city"}) u.addProperty(k, r.p(k));
        st.setPassword(u, r.p("password"));
        if (inviter != null) {
            st.packets.add(obj("user_id", id(inviter), "from_user", id(u), "content", "好友完成首单后激活", "money", 5, "time", st.now(), "is_activate", 0));
            st.message(id(inviter), 2, "新粉丝加入", "您邀请的好友" + mask(phone) + "已注册成功。");
        }
        done("注册成功");
        return obj("token", st.newToken(u));
    }

    /** Earnings from own and team orders of one shop type (1 Taobao, 2 PDD); team orders count at team_rate. */
    private JsonObject income(JsonObject u, int shop, String pf) {
        LocalDate today = LocalDate.now(st.zone);
        YearMonth cur = YearMonth.from(today), last = cur.minusMonths(1);
        double[] v = new double[13];
        for (JsonObject o : ledger(id(u))) {
            if (num(o, "shop_type") != shop) continue;
            boolean own = num(o, "type") == 1;
            double m = num(o, "money");
            LocalDate cd = st.date(num(o, "time"));
            if (num(o, "tk_status") != 13) {
                int k = cd.equals(today) ? 0 : cd.equals(today.minusDays(1)) ? 4 : -1;
                if (k >= 0) {
                    v[k + (own ? 0 : 2)] += m;
                    v[k + (own ? 1 : 3)]++;
                }
                v[8] += YearMonth.from(cd).equals(cur) ? m : 0;
                v[9] += YearMonth.from(cd).equals(last) ? m : 0;
                v[12] += YearMonth.from(cd).equals(cur) && !own ? m : 0;
            }
            if (num(o, "tk_status") == 3) {
                v[10] += YearMonth.from(st.date(num(o, "earn"))).equals(cur) ? m : 0;
                v[11] += YearMonth.from(st.date(num(o, "earn"))).equals(last) ? m : 0;
            }
        }
        String[] keys = {"today_own_pre", "today_own_orders", "today_team_pre", "today_team_orders", "yesterday_own_pre", "yesterday_own_orders",
                "yesterday_team_pre", "yesterday_team_orders", "cur_month_pre", "last_month_pre", "cur_month_settle", "last_month_settle"};
        JsonObject d = new JsonObject();
        for (int i = 0; i < keys.length; i++) d.addProperty(pf + keys[i], keys[i].endsWith("orders") ? (Number) (int) v[i] : r2(v[i]));
        if (shop == 1) {
            d.addProperty("remain_money", r2(num(u, "remain_money")));
            d.addProperty("total_money", r2(num(u, "total_money")));
            d.addProperty("invite_new_reward", (int) sum(rewards(id(u), 1), "money"));
            d.addProperty("invite_shopper_reward", (int) sum(rewards(id(u), 2), "money"));
            d.addProperty("team_reward", r2(v[12]));
        }
        return d;
    }

    /** A user's order rows, newest first: own orders (type 1) and the team's (type 2, at team_rate). */
    private List<JsonObject> ledger(int uid) {
        Set<Integer> team = st.team(uid).stream().map(Store::id).collect(Collectors.toSet());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : newest(st.orders)) {
            int ou = (int) num(o, "user_id");
            if (ou != uid && !team.contains(ou)) continue;
            JsonObject x = pick(o, "pay_price", "title", "order_num", "tk_status", "shop_type", "time", "earn");
            x.addProperty("img", (num(o, "shop_type") == 2 ? "/img/pdd_" : "/img/goods_") + str(o, "goods_id") + ".png");
            x.addProperty("money", ou == uid ? num(o, "money") : r2(num(o, "money") * num(st.cfg, "team_rate")));
            x.addProperty("type", ou == uid ? 1 : 2);
            x.addProperty("create_time", st.fmt(num(o, "time"), "yyyy-MM-dd HH:mm:ss"));
            x.addProperty("earning_time", num(o, "earn") > 0 ? st.fmt(num(o, "earn"), "yyyy-MM-dd HH:mm:ss") : "");
            l.add(x);
        }
        return l;
    }

    /** Team reward a direct fan brought in a month: team_rate of the valid orders of the fan and the fan's fans. */
    private double teamMoney(JsonObject fan, YearMonth m) {
        Set<Integer> ids = st.direct(id(fan)).stream().map(Store::id).collect(Collectors.toSet());
        ids.add(id(fan));
        return r2(st.orders.stream().filter(o -> ids.contains((int) num(o, "user_id")) && num(o, "tk_status") != 13
                && YearMonth.from(st.date(num(o, "time"))).equals(m)).mapToDouble(o -> num(o, "money") * num(st.cfg, "team_rate")).sum());
    }

    /** Invite rewards: type 1 for direct fans who became super members, type 2 for city partners and up. */
    private List<JsonObject> rewards(int uid, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.direct(uid)) {
            if (type == 1 ? lvl(f) != 1 : lvl(f) < 2) continue;
            JsonObject o = pick(f, "nick_name", "phone", "head_img", "user_level");
            o.addProperty("money", num(st.cfg, type == 1 ? "reward_vip" : "reward_shopper"));
            o.addProperty("reg_date", st.fmt(num(f, "reg_time"), "yyyy-MM-dd"));
            o.addProperty("status", st.orders.stream().anyMatch(x -> num(x, "user_id") == id(f) && num(x, "tk_status") != 13) ? 1 : 0);
            l.add(o);
        }
        return l;
    }

    private List<JsonObject> packets(int uid, int activated) {
        return newest(st.packets).stream().filter(k -> num(k, "user_id") == uid && (activated < 0 || num(k, "is_activate") == activated))
                .collect(Collectors.toList());
    }

    private double validPackets(JsonObject me) {
        return r2(sum(packets(id(me), 1), "money") - num(me, "rp_moved"));
    }

    /** Coupon info and share text for a Taobao page URL (?id=) or num_iid; status 1 coupon, 2 commission only, 3 none. */
    private JsonElement share(Req r, int lv, int uid) {
        Matcher m = Pattern.compile("[?&](?:id|item_id)=(\\d+)").matcher(r.p("detail_url"));
        String niid = r.p("num_iid").isEmpty() && m.find() ? m.group(1) : r.p("num_iid"), link = "/h5/goods?num_iid=" + niid + "&uid=" + uid;
        JsonObject g = niid.isEmpty() ? null : byKey(st.goods, "num_iid", niid);
        JsonObject o = g == null ? obj("status", 3, "commission", 0, "coupon_money", 0, "short_title", "", "now_price", "", "org_price", "",
                "shop_type", "C", "text", "", "pic_list", new JsonArray())
                : pick(g, "short_title", "now_price", "org_price", "shop_type", "coupon_money");
        if (g != null) {
            String text = str(g, "short_title") + "\n【原价】¥" + str(g, "org_price") + "\n【券后价】¥" + str(g, "now_price"), tt = r.p("text_type");
            o.addProperty("text", text + (tt.equals("1") ? "\n下单链接：" + r.base() + link : tt.equals("2") ? ""
                    : "\n复制这条信息￥" + Integer.toString(Math.abs((niid + uid).hashCode()), 36).toUpperCase(Locale.ROOT) + "￥，打开【手机淘宝】即可查看"));
            o.addProperty("status", num(g, "coupon_money") > 0 ? 1 : 2);
            o.addProperty("commission", st.commission(g, lv));
            o.add("pic_list", arr(pics(g)));
        }
        for (String[] kv : new String[][]{{"num_iid", niid}, {"auth_url", "/h5/tb_auth?uid=" + uid}, {"share_url", link}, {"url", link},
                {"coupon_click_url", g == null ? r.p("detail_url") : "/h5/coupon?num_iid=" + niid + "&uid=" + uid}}) {
            o.addProperty(kv[0], kv[1]);
        }
        o.addProperty("tb_auth", tbAuth(st.user(uid)));
        return o;
    }

    /** Whether the user has authorised Taobao (tb_auth: new users start at 0, seed users without it are authorised). */
    private static int tbAuth(JsonObject u) {
        return u == null || !u.has("tb_auth") ? 1 : (int) num(u, "tb_auth");
    }

    // ---- goods shaping, filtering, sorting

    private JsonObject goodsOut(JsonObject g, int lv) {
        JsonObject o = pick(g, "id", "num_iid", "now_price", "org_price", "short_title", "sales_num", "coupon_money", "shop_type", "movie_url");
        o.addProperty("pic_url", pics(g).get(0));
        o.addProperty("commission", st.commission(g, lv));
        return o;
    }

    private static List<String> pics(JsonObject g) {
        String id = str(g, "id");
        return List.of("/img/goods_" + id + ".png", "/img/goods_" + id + "_2.png", "/img/goods_" + id + "_3.png");
    }

    private JsonObject pddOut(JsonObject g, int lv) {
        JsonObject o = pick(g, "goods_id", "goods_name", "now_price", "min_group_price", "coupon_discount", "sold_quantity");
        o.addProperty("goods_thumbnail_url", "/img/pdd_" + str(g, "goods_id") + ".png");
        o.addProperty("commission", st.commission(g, lv));
        return o;
    }

    private JsonArray goodsList(Req r, int lv, Predicate<JsonObject> f, Comparator<JsonObject> order) {
        Comparator<JsonObject> c = order != null ? order : sort(r.i("sort", 0), "now_price", "sales_num", "coupon_money");
        return page(st.goods.stream().filter(f).sorted(c).map(g -> goodsOut(g, lv)).collect(Collectors.toList()), r, 20);
    }

    private JsonArray pddList(Req r, int lv, Predicate<JsonObject> f) {
        Comparator<JsonObject> c = sort(r.i("sort_type", 0), "now_price", "sold_quantity", "coupon_discount");
        return page(st.pdd.stream().filter(f).sorted(c).map(g -> pddOut(g, lv)).collect(Collectors.toList()), r, 20);
    }

    /** Sort codes as the app sends them: Taobao 1/4 price up/down, 2 sales, 3 coupon; PDD 9/10, 6, 8; else as listed. */
    private static Comparator<JsonObject> sort(int code, String price, String sales, String coupon) {
        String key = code == 1 || code == 9 || code == 4 || code == 10 ? price : code == 2 || code == 6 ? sales : code == 3 || code == 8 ? coupon : null;
        int dir = code == 1 || code == 9 ? 1 : -1;
        return Comparator.comparingDouble(o -> key == null ? 0 : dir * num(o, key));
    }

    /** Case-insensitive match of every word of the keyword in a field; an empty keyword matches nothing. */
    private static Predicate<JsonObject> match(String keyword, String field) {
        String[] words = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        return g -> !keyword.isEmpty() && Arrays.stream(words).allMatch(w -> str(g, field).toLowerCase(Locale.ROOT).contains(w));
    }

    private static Predicate<JsonObject> same(String field, String value) {
        return g -> str(g, field).equals(value);
    }

    private static Predicate<JsonObject> flag(String f) {
        return g -> str(g, "flags").contains(f);
    }

    private static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> n = new ArrayList<>(l);
        Collections.reverse(n);
        n.sort(Comparator.comparingDouble(o -> -num(o, "time")));
        return n;
    }

    private static double sum(List<JsonObject> l, String k) {
        return l.stream().mapToDouble(o -> num(o, k)).sum();
    }

    private static int lvl(JsonObject u) {
        return (int) num(u, "user_level");
    }

    private YearMonth month(String s) {
        try {
            String[] a = s.split("-");
            return YearMonth.of(Integer.parseInt(a[0].trim()), Integer.parseInt(a[1].trim()));
        } catch (RuntimeException e) {
            return YearMonth.now(st.zone);
        }
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
