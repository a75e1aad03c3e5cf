// Part of the replacement for the app's backend (it can't be had): its in-memory state.
package backend;

import com.google.gson.*;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** The backend's state: seed data from data/*.json plus users, tokens, SMS codes and ledgers, in memory. */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject cfg, home, brands, show;
    final List<JsonObject> goods, pdd, users, orders, cashins, packets, messages;
    final JsonArray hotKeys;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, JsonObject> wxCodes = new HashMap<>(), wxTokens = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    final ZoneId zone = ZoneId.systemDefault();
    int nextUserId = 1;

    Store(Path dir) throws IOException {
        cfg = read(dir, "config.json");
        home = read(dir, "home.json");
        brands = read(dir, "brands.json");
        show = read(dir, "show.json");
        JsonObject g = read(dir, "goods.json"), u = read(dir, "users.json");
        goods = list(g, "goods");
        pdd = list(g, "pdd_goods");
        hotKeys = g.getAsJsonArray("hot_keys");
        users = list(u, "users");
        orders = list(u, "orders");
        cashins = list(u, "cashins");
        packets = list(u, "red_packets");
        messages = list(u, "messages");
        for (JsonObject x : users) {
            x.addProperty("nick_name", b64nick(str(x, "nick")));
            setPassword(x, str(x, "password"));
            x.remove("password");
            x.addProperty("reg_time", daysAgo(num(x, "reg_days_ago")));
            if (!x.has("head_img")) x.addProperty("head_img", "/img/avatar_" + id(x) + ".png");
            nextUserId = Math.max(nextUserId, id(x) + 1);
        }
        for (List<JsonObject> l : Arrays.asList(orders, cashins, packets, messages)) {
            for (JsonObject o : l) o.addProperty("time", daysAgo(num(o, "days_ago")));
        }
        for (JsonObject o : orders) {
            boolean p = num(o, "shop_type") == 2;
            JsonObject gd = byKey(p ? pdd : goods, p ? "goods_id" : "id", str(o, "goods_id"));
            o.addProperty("title", str(gd, p ? "goods_name" : "short_title"));
            o.addProperty("pay_price", num(gd, "now_price"));
            o.addProperty("money", commission(gd, (int) num(user((int) num(o, "user_id")), "user_level")));
            o.addProperty("earn", o.has("earn_days_ago") ? daysAgo(num(o, "earn_days_ago")) : 0);
            o.addProperty("order_num", (p ? "P" : "T") + str(o, "time") + str(o, "goods_id"));
        }
    }

    private static JsonObject read(Path dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        o.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    // ---- JSON helpers

    /** An object from key/value pairs; whole-number doubles are written as integers. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** The named fields of a stored object; a missing one as "". */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k) : new JsonPrimitive(""));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(x.toString()));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int id(JsonObject u) {
        return (int) num(u, "user_id");
    }

    static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    /** An amount as text without trailing zeros: 5, 8.8. */
    static String yuan(double x) {
        return new BigDecimal(String.valueOf(r2(x))).stripTrailingZeros().toPlainString();
    }

    static JsonObject byKey(List<JsonObject> l, String k, Object v) {
        for (JsonObject o : l) {
            if (str(o, k).equals(String.valueOf(v))) return o;
        }
        return null;
    }

    /** The slice of a list for params page (from 1) and page_size. */
    static JsonArray page(List<? extends JsonElement> l, BackendServer.Req r, int def) {
        int p = Math.max(1, r.i("page", 1)), ps = Math.max(1, Math.min(100, r.i("page_size", def)));
        return arr(l.subList(Math.min(l.size(), (p - 1) * ps), Math.min(l.size(), p * ps)));
    }

    // ---- time

    /** Epoch seconds for a seed row N days back, at a time of day already past today. */
    long daysAgo(double d) {
        ZonedDateTime now = ZonedDateTime.now(zone);
        return now.toLocalDate().minusDays((long) d).atStartOfDay(zone).toEpochSecond() + now.toLocalTime().toSecondOfDay() / 2;
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    LocalDate date(double epoch) {
        return Instant.ofEpochSecond((long) epoch).atZone(zone).toLocalDate();
    }

    String fmt(double epoch, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond((long) epoch).atZone(zone));
    }

    // ---- users, tokens, passwords

    JsonObject user(int id) {
        return byKey(users, "user_id", id);
    }

    JsonObject userByPhone(String phone) {
        return phone.isEmpty() ? null : byKey(users, "phone", phone);
    }

    JsonObject userByUnionid(String unionid) {
        return unionid.isEmpty() ? null : byKey(users, "unionid", unionid);
    }

    JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    String newToken(JsonObject u) {
        String t = hex(16);
        tokens.put(t, id(u));
        return t;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Stores a salted SHA-256 of the password; an empty one leaves the user without a password. */
    void setPassword(JsonObject u, String pw) {
        u.remove("pwd");
        String salt = hex(8);
        if (!pw.isEmpty()) u.addProperty("pwd", salt + ":" + sha256(salt + pw));
    }

    boolean checkPassword(JsonObject u, String pw) {
        String[] s = str(u, "pwd").split(":");
        return s.length == 2 && s[1].equals(sha256(s[0] + pw));
    }

    static String sha256(String s) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject newUser(String phone, int inviter) {
        int id = nextUserId++;
        JsonObject u = obj("user_id", id, "phone", phone, "user_level", 0, "inviter_id", inviter, "tb_auth", 0, "remain_money", 0, "total_money", 0,
                "reg_time", now(), "invite_code", Integer.toString(id * 7919 + 100000, 36).toUpperCase(Locale.ROOT));
        users.add(u);
        return u;
    }

    /** The app's nickname encoding (EncodeUtil.base64Encode): \\u escapes, then Base64.DEFAULT lines. */
    static String b64nick(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            String hex = Integer.toHexString(c);
            sb.append("\\u").append(hex.length() < 3 ? "00" + hex : hex);
        }
        return s.isEmpty() ? "" : Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(sb.toString().getBytes(StandardCharsets.US_ASCII)) + "\n";
    }

    // ---- SMS codes (printed, not sent) and WeChat sign-in

    void sendSms(String purpose, String phone) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(purpose + ":" + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + (long) num(cfg, "sms_ttl_seconds") * 1000)});
        lastSms.put(phone, code);
        BackendServer.log("SMS to " + phone + " (" + purpose + "): " + code);
    }

    /** True if the code is the live one for this phone and purpose; a matched code is used up. */
    boolean useSms(String purpose, String phone, String code) {
        String[] s = sms.get(purpose + ":" + phone);
        if (s == null || !s[0].equals(code) || Long.parseLong(s[1]) < System.currentTimeMillis()) return false;
        sms.remove(purpose + ":" + phone);
        return true;
    }

    String issueWxCode(String unionid, String nickname) {
        JsonObject u = userByUnionid(unionid);
        String openid = !str(u, "openid").isEmpty() ? str(u, "openid") : "o" + Integer.toHexString(unionid.hashCode());
        String code = hex(8);
        // Every profile gets the same sex, province, city and country, whereas WeChat's userinfo
        // returns each user's own details.
        wxCodes.put(code, obj("unionid", unionid, "openid", openid, "nickname", nickname, "sex", 1, "province", "浙江", "city", "杭州",
                "country", "CN", "headimgurl", "/img/wx_" + openid + ".png"));
        return code;
    }

    // ---- money and team

    double commission(JsonObject goods, int level) {
        JsonArray a = cfg.getAsJsonArray("commission_rates");
        return r2(num(goods, "commission") * a.get(Math.max(0, Math.min(a.size() - 1, level))).getAsDouble());
    }

    List<JsonObject> direct(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users) {
            if (uid != 0 && num(u, "inviter_id") == uid) l.add(u);
        }
        return l;
    }

    /** Direct fans and the fans they invited. */
    List<JsonObject> team(int uid) {
        List<JsonObject> l = direct(uid);
        for (JsonObject d : direct(uid)) l.addAll(direct(id(d)));
        return l;
    }

    void message(int uid, int type, String title, String content) {
        messages.add(obj("user_id", uid, "type", type, "title", title, "content", content, "time", now()));
    }
}
