// Stand-in for the SDK platform server (the HTTP API behind com.zalnovio.sdk.net.ApiService, the pay service's
// callback/google and the v3 event upload to Api.EVENT_URL_V3). It runs on 127.0.0.1 and answers from its own
// in-memory state and the request's values; its app/config points every domain URL at itself.
package sdkserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The platform server stand-in. Every answer is JSON {code, msg, data}: code 200 is success, any other code is a
 * failure whose msg says why (401: unknown token). State is static: tests read it through the accessors below
 * and clear it with {@link #reset()}.
 */
public final class PlatformServer {

    /** The secret the platform shares with the app (its AW_APP_KEY meta-data): it encrypts the data-center key. */
    public static volatile String appKey = "example-app-key";
    /** Overrides of the app/config data fields (e.g. is_privacy_modal, jump_login), read at each config request. */
    public static final Map<String, Object> SETTINGS = new ConcurrentHashMap<>();
    /** Paths (no leading slash) that fail with the given code: below 500 as the answer's code, else as HTTP status. */
    public static final Map<String, Integer> FAILURES = new ConcurrentHashMap<>();

    static final String[] PROVIDERS = {"LOGIN_FACEBOOK", "LOGIN_GOOGLE", "LOGIN_EMAIL", "LOGIN_VK", "LOGIN_GOOGLE_PLAY"};
    static final String[] FIELDS = {"facebook", "google", "email", "vk", "google_play"};
    static final String[] REPORTERS = {"ql", "af", "firebase", "facebook", "shushu"};
    /** What app/config puts before the app id to make the app's data-center alias. */
    static final String ALIAS_PREFIX = "game";

    static final List<Request> requests = new CopyOnWriteArrayList<>();
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, String> owners = new HashMap<>();
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, Object> saved = new HashMap<>();
    static final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** Device ids that were activated. */
    static final Set<String> activated = new HashSet<>();
    static final Random random = new Random();
    static int nextUid = 100000;
    static int nextOrder;
    static HttpServer server;
    static String base;

    /** One user of the platform: its login channels (login type -> channel id) and what it did. */
    static final class Account {
        final String uid = String.valueOf(++nextUid);
        final long regTime = System.currentTimeMillis() / 1000;
        final Map<String, String> binds = new HashMap<>();
        boolean fresh = true;
        String lastType;
        String inviteId;
        String inviter;
        final List<String> imports = new ArrayList<>();
    }

    /** A request as it reached the server. */
    public static final class Request {
        public final String path, body;
        public final Map<String, String> params;
        public final Headers headers;

        Request(String path, Map<String, String> params, String body, Headers headers) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.headers = headers;
        }
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", PlatformServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Every request received since the last reset, oldest first. */
    public static List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public static List<Request> requests(String path) {
        return requests.stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    /** The code last sent to this email address and not yet used, or null. */
    public static String emailCode(String address) {
        return address == null ? null : codes.get(address.toLowerCase());
    }

    /** The order with this order number (ORDER_NO, status "created" or "paid", ...), or null. */
    public static JSONObject order(String orderNo) {
        return orders.get(orderNo);
    }

    /** Forgets every account, code, order, saved data, request, setting and failure. */
    public static synchronized void reset() {
        requests.clear();
        accounts.clear();
        tokens.clear();
        owners.clear();
        codes.clear();
        saved.clear();
        orders.clear();
        activated.clear();
        SETTINGS.clear();
        FAILURES.clear();
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new Request(path, q, body, ex.getRequestHeaders()));
            Integer fail = FAILURES.get(path);
            if (path.equals("event/v3") && !eventSigned(ex.getRequestHeaders().getFirst("Authorization"), body)) {
                status = 403;
                out = "403";
            } else if (fail != null) {
                status = fail >= 500 ? fail : 200;
                out = answer(fail, "failure set for " + path, null);
            } else {
                synchronized (PlatformServer.class) {
                    out = route(path, q, body);
                }
                if (out == null) {
                    status = 404;
                    out = answer(404, "no such path: " + path, null);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = answer(500, String.valueOf(e), null);
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png"
                : out instanceof JSONObject ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Object route(String path, Map<String, String> q, String body) throws Exception {
        JSONObject b = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        Object data = b.get("data");
        JSONObject inner = data instanceof String && ((String) data).startsWith("{") ? JSON.parseObject((String) data)
                : data instanceof JSONObject ? (JSONObject) data : new JSONObject();
        String token = first(q.get("token"), (String) b.remove("token"), (String) inner.remove("token"));
        Account me = accounts.get(tokens.get(token));
        String uid = me != null ? me.uid : first(inner.getString("openid"), inner.getString("account"),
                b.getString("account"), "");
        String dev = q.getOrDefault("device_id", "");
        switch (path) {
            case "app/config":
                return ok(config(q));
            case "v2/event_report/config": {
                JSONObject d = new JSONObject();
                for (String r : REPORTERS) {
                    Object events = eventList(r);
                    d.put(r, events == null ? obj("status", 1) : obj("status", 1, "events", events));
                }
                return ok(d);
            }
            case "event_report/config":
                return ok(obj("af", eventList("af"), "fb", eventList("firebase"), "ql", eventList("ql")));
            case "app/game_config":
                return ok(obj("app_id", q.get("app_id"), "app_ver", q.get("app_ver"),
                        "is_audit", SETTINGS.getOrDefault("is_audit", 0)));
            case "user-center/v1/device/activate": {
                boolean firstTime = activated.add(dev);
                return ok(obj("device_id", dev, "first_activation", firstTime ? 1 : 0));
            }
            case "device/report":
                return ok(obj("device_id", dev, "network", q.get("network"), "campaign", q.get("campaign")));
            case "user-center/v1/user/agreement":
                return ok(arr(obj("type", "PRIVACY", "url", base + "page/privacy"),
                        obj("type", "REG", "url", base + "page/agreement"), obj("type", "GDPR", "url", base + "page/gdpr")));
            case "user-center/v1/user/email/captcha": {
                String email = q.getOrDefault("email", "");
                if (!email.matches("[^@\\s]+@[^@\\s]+")) {
                    return answer(400, "invalid email address", null);
                }
                codes.put(email.toLowerCase(), String.format("%04d", random.nextInt(10000)));
                return ok(obj("email", email, "expires_in", 600));
            }
            case "user-center/v1/user/login":
                return login(q);
            case "order/unified":
                return createOrder(me, q);
            case "callback/google":
                return googleCallback(q);
            case "order/return_value":
            case "data/report": {
                JSONObject o = orders.get(first(q.get("order_no"), q.get("ORDER_NO"), q.get("sdk_order_id"),
                        q.get("order_id"), q.get("orderNum"), ""));
                if (o == null || me == null || !me.uid.equals(o.get("account"))) {
                    return answer(400, "unknown order", null);
                }
                boolean paid = "paid".equals(o.get("status"));
                if (path.startsWith("order")) {
                    return ok(obj("amount_usd", o.get("AMOUNT_USD"), "status", paid ? 1 : 0));
                }
                JSONArray events = new JSONArray();
                if (paid) {
                    events.add(obj("event_name", "purchase", "event_value", obj("order_no", o.get("ORDER_NO"),
                            "product_id", o.get("product_id"), "revenue", o.get("AMOUNT_USD"), "currency", o.get("AMOUNT_UNIT"))));
                    if (orders.values().stream().filter(x -> "paid".equals(x.get("status"))
                            && String.valueOf(x.get("account")).equals(String.valueOf(o.get("account")))).count() == 1) {
                        events.add(obj("event_name", "first_purchase", "event_value", obj("order_no", o.get("ORDER_NO"))));
                    }
                }
                return ok(obj("eventdata", events));
            }
            case "v2/h5/user":
            case "h5/gg":
                return ok(obj("account", uid, "type", b.get("type")));
            case "h5/user_info":
            case "h5/user_custom": {
                // Game data belongs to the token's user only, never to an account named in the game's JSON.
                if (me == null) {
                    return tokenInvalid();
                }
                Object value = data instanceof String && !inner.isEmpty() ? inner : data != null ? data : b;
                saved.put(path + ":" + uid, value);
                return ok(value);
            }
            case "h5/user_info/have":
            case "h5/user_custom/have":
                return me == null ? tokenInvalid()
                        : ok(saved.get(path.substring(0, path.length() - 5) + ":" + uid));
            case "h5/props_exchange":
                if (me == null) {
                    return answer(401, "unknown user", null);
                }
                return ok(obj("exchange_id", "EX" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36),
                        "account", uid, "props", inner.isEmpty() ? data : inner));
            case "sdk-transfer/v1/exec/cmd": {
                String cmd = first(q.get("cmd"), b.getString("cmd"), "");
                if (cmd.isEmpty()) {
                    return answer(400, "missing cmd", null);
                }
                return ok(obj("cmd", cmd, "account", uid, "args", b, "done_at", System.currentTimeMillis() / 1000));
            }
            case "activity-center/v1/user/cross_promotion": {
                JSONArray games = new JSONArray();
                for (Object g : (List<?>) SETTINGS.getOrDefault("cross_promotion", Arrays.asList(
                        obj("cp_app_id", "2001", "cp_channel_id", "1", "name", "Castle Rush"),
                        obj("cp_app_id", "2002", "cp_channel_id", "1", "name", "Sky Farm")))) {
                    JSONObject game = (JSONObject) JSON.toJSON(g);
                    if (!game.getString("cp_app_id").equals(q.get("app_id"))) {
                        game.putIfAbsent("img", base + "img/" + game.getString("cp_app_id") + ".png");
                        games.add(game);
                    }
                }
                return ok(games);
            }
            case "activity-center/v1/user_import/af":
                return ok(obj("af_template_id", "tpl" + first(q.get("cp_app_id"), q.get("import_app_id"), q.get("app_id"), "")));
            case "event/v3":
                if (JSON.parseArray(body).isEmpty()) {
                    throw new IllegalArgumentException("no events");
                }
                return "200";
        }
        if (path.startsWith("page/")) {
            return "<html><body><h1>" + path.substring(5) + "</h1><p>" + base + "</p></body></html>";
        }
        if (path.startsWith("img/")) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[256];
            Arrays.fill(pixels, path.hashCode());
            image.setRGB(0, 0, 16, 16, pixels, 0, 16);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        }
        if (!path.startsWith("user-center/v1/user/") && !path.startsWith("activity-center/") && !path.equals("FbUser/friends")) {
            return null;
        }
        // Everything below needs a signed-in user.
        if (me == null) {
            return tokenInvalid();
        }
        switch (path) {
            case "user-center/v1/user/bind":
            case "user-center/v1/user/save/progress":
                return bind(me, token, q, path.endsWith("progress"));
            case "user-center/v1/user/refresh":
                tokens.remove(token);
                return ok(user(me, newToken(me), me.lastType));
            case "user-center/v1/user/logout":
                tokens.remove(token);
                return ok(obj("account", me.uid));
            case "user-center/v1/user/bind/info": {
                JSONArray list = new JSONArray();
                for (String p : PROVIDERS) {
                    list.add(obj("type", p, "is_bind", me.binds.containsKey(p) ? 1 : 0,
                            "nickname", me.binds.containsKey(p) ? nick(me, p) : ""));
                }
                return ok(list);
            }
            case "user-center/v1/user/unbind": {
                String type = q.getOrDefault("login_type", "");
                if (!me.binds.containsKey(type)) {
                    return answer(400, "this login is not bound", null);
                }
                if (type.equals("LOGIN_EMAIL") && !useCode(me.binds.get(type), q.get("captcha"))) {
                    return wrongCode();
                }
                owners.remove(ownerKey(type, me.binds.remove(type)));
                return ok(obj("account", me.uid, "login_type", type));
            }
            case "user-center/v1/user/delete":
                accounts.remove(me.uid);
                tokens.values().removeIf(me.uid::equals);
                owners.values().removeIf(me.uid::equals);
                saved.keySet().removeIf(k -> k.endsWith(":" + me.uid));
                return ok(obj("account", me.uid, "deleted", 1));
            case "user-center/v1/user/firebase/notice":
                return ok(obj("account", me.uid, "registration_token", q.get("registration_token")));
            case "activity-center/v1/share/go":
                if (me.inviteId == null) {
                    me.inviteId = "INV" + me.uid + Integer.toString(random.nextInt(46656), 36);
                }
                return ok(obj("invite_id", me.inviteId, "share_img", base + "img/invite.png",
                        "share_title", nick(me, null) + " invites you", "share_desc", "Play with " + nick(me, null) + " (" + me.uid + ")"));
            case "activity-center/v1/share/bind": {
                String id = first(q.get("invite_id"), q.get("inviter_id"), q.get("inviter"), "");
                Account inviter = accounts.values().stream().filter(a -> id.equals(a.uid) || id.equals(a.inviteId))
                        .findFirst().orElse(null);
                boolean bound = inviter != null && inviter != me && me.inviter == null;
                if (bound) {
                    me.inviter = inviter.uid;
                }
                return ok(obj("bind_result", bound ? "1" : "0", "inviter", me.inviter));
            }
            case "activity-center/v1/user_import/bind": {
                String from = first(q.get("import_app_id"), "") + ":" + first(q.get("original_account"), "");
                boolean bound = !from.endsWith(":") && !me.imports.contains(from);
                if (bound) {
                    me.imports.add(from);
                }
                return ok(obj("bind_result", bound ? "1" : "0", "account", me.uid));
            }
            case "FbUser/friends": {
                JSONArray friends = new JSONArray();
                for (Account a : accounts.values()) {
                    if (a != me && a.binds.containsKey("LOGIN_FACEBOOK")) {
                        friends.add(obj("account", a.uid, "nickname", nick(a, "LOGIN_FACEBOOK")));
                    }
                }
                return ok(friends);
            }
        }
        return null;
    }

    /** Guest login by device id, channel login by the channel's token/uid, email login by address and code. */
    static JSONObject login(Map<String, String> q) {
        String type = q.getOrDefault("login_type", "LOGIN_VISITOR");
        String id = type.equals("LOGIN_VISITOR") ? q.get("device_id") : q.get("session_id");
        if (id == null || id.isEmpty() || !type.equals("LOGIN_VISITOR") && !Arrays.asList(PROVIDERS).contains(type)) {
            return answer(400, "missing login_type, device_id or session_id", null);
        }
        if ((id = checkedId(type, id, q.get("captcha"))) == null) {
            return wrongCode();
        }
        Account a = accounts.get(owners.get(ownerKey(type, id)));
        if (a == null) {
            a = new Account();
            accounts.put(a.uid, a);
            owners.put(ownerKey(type, id), a.uid);
            if (!type.equals("LOGIN_VISITOR")) {
                a.binds.put(type, id);
            }
        }
        return ok(user(a, newToken(a), type));
    }

    /** Binds a channel to the signed-in user; save progress instead answers the user that already holds it. */
    static JSONObject bind(Account me, String token, Map<String, String> q, boolean progress) {
        String type = q.getOrDefault("login_type", "");
        String id = q.get("session_id");
        if (id == null || id.isEmpty() || !Arrays.asList(PROVIDERS).contains(type)) {
            return answer(400, "missing login_type or session_id", null);
        }
        if ((id = checkedId(type, id, q.get("captcha"))) == null) {
            return wrongCode();
        }
        Account other = accounts.get(owners.get(ownerKey(type, id)));
        if (other != null && other != me) {
            return progress ? ok(user(other, newToken(other), type))
                    : answer(400, "this account is already bound to another user", null);
        }
        String old = me.binds.put(type, id);
        if (old != null) {
            owners.remove(ownerKey(type, old));
        }
        owners.put(ownerKey(type, id), me.uid);
        return ok(user(me, token, type));
    }

    static JSONObject createOrder(Account me, Map<String, String> q) {
        if (me == null) {
            return tokenInvalid();
        }
        String product = q.get("product_id");
        if (product == null || product.isEmpty()) {
            return answer(400, "missing product_id", null);
        }
        String no = "SDK" + System.currentTimeMillis() + (++nextOrder);
        JSONObject o = obj("ORDER_NO", no, "AMOUNT_USD", Double.parseDouble(first(q.get("amount_usd"), q.get("amount"),
                q.get("price"), q.get("money"), "0")), "AMOUNT_UNIT", first(q.get("currency"), q.get("amount_unit"), "USD"),
                "product_id", product, "account", me.uid, "cp_order", first(q.get("order_num"), q.get("orderNum"), q.get("cp_order_id")),
                "status", "created");
        orders.put(no, o);
        return ok(o);
    }

    /** Delivers the order the purchase names (obfuscatedProfileId) once its signature checks out. */
    static JSONObject googleCallback(Map<String, String> q) throws Exception {
        String signed = q.getOrDefault("signedData", "").replace(' ', '+');
        if (signed.isEmpty()) {
            return answer(400, "missing signedData", null);
        }
        byte[] json = Base64.getMimeDecoder().decode(signed);
        String sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(json));
        if (!sign.equals(q.get("sign"))) {
            return answer(400, "signature check failed", null);
        }
        JSONObject p = JSON.parseObject(new String(json, StandardCharsets.UTF_8));
        JSONObject o = orders.get(first(p.getString("obfuscatedProfileId"), ""));
        if (o == null || !o.getString("product_id").equals(p.getString("productId"))) {
            return answer(400, "unknown order or product", null);
        }
        if (!"paid".equals(o.get("status"))) {
            o.put("status", "paid");
            o.put("purchase_token", p.getString("purchaseToken"));
        }
        return ok(obj("ORDER_NO", o.get("ORDER_NO"), "status", o.get("status"), "product_id", o.get("product_id")));
    }

    /**
     * Whether the event upload's Authorization header, Base64 of alias_time_sign, signs this body: sign is the MD5 of
     * alias_time_body_key, the key being the data-center key that app/config gave the app of that alias.
     */
    static boolean eventSigned(String header, String body) throws Exception {
        String[] parts = header == null ? new String[0] : new String(Base64.getMimeDecoder().decode(header), StandardCharsets.UTF_8).split("_");
        if (parts.length < 3) {
            return false;
        }
        String alias = String.join("_", Arrays.copyOf(parts, parts.length - 2));
        String source = alias + "_" + parts[parts.length - 2] + "_" + body + "_" + dcKey(alias);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new java.math.BigInteger(1, md5)).equals(parts[parts.length - 1]);
    }

    /** XXTEA encryption with the app key (zero-padded to 16 bytes), the plain length kept in the last word. */
    static byte[] xxtea(byte[] plain) {
        int n = (plain.length + 3) / 4 + 1;
        int[] v = new int[n];
        int[] k = new int[4];
        for (int i = 0; i < plain.length; i++) {
            v[i >>> 2] |= (plain[i] & 0xff) << ((i & 3) << 3);
        }
        v[n - 1] = plain.length;
        byte[] key = appKey.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < Math.min(key.length, 16); i++) {
            k[i >>> 2] |= (key[i] & 0xff) << ((i & 3) << 3);
        }
        int z = v[n - 1], y, sum = 0;
        for (int q = 6 + 52 / n; q > 0; q--) {
            sum += 0x9E3779B9;
            int e = sum >>> 2 & 3;
            for (int p = 0; p < n; p++) {
                y = v[(p + 1) % n];
                z = v[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
            }
        }
        byte[] out = new byte[n * 4];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return out;
    }

    /** The app/config data: defaults made from the request, then SETTINGS on top. */
    static JSONObject config(Map<String, String> q) {
        String app = q.getOrDefault("app_id", "");
        String alias = ALIAS_PREFIX + app;
        JSONObject d = obj("alias", alias, "is_privacy_modal", 0, "is_firebase", 1, "is_facebook", 1,
                "jump_login", 0, "jump_login_type", "LOGIN_VISITOR", "is_vietnam_audit", 0, "is_role_report", 1,
                "is_client_ad_report", 1, "is_crash_log", 0, "is_ump", 0, "is_socket_log", 1,
                "login_type", Arrays.asList("LOGIN_VISITOR", "LOGIN_GOOGLE", "LOGIN_FACEBOOK", "LOGIN_GOOGLE_PLAY",
                        "LOGIN_EMAIL", "LOGIN_VK"),
                "fb_user_permission", Arrays.asList("public_profile", "email", "user_friends"),
                "channel_ad", obj("reward", "ca-app-pub-" + app + "/reward"),
                "kefu", obj("fb", base + "page/service", "email", "service" + app + "@127.0.0.1", "phone", ""),
                "link", arr(obj("key", "Agreement", "url", base + "page/agreement"), obj("key", "Privacy", "url", base + "page/privacy"),
                        obj("key", "FloatBall", "url", base + "page/floatball")),
                "domain", obj("API_BASE_URL_PHP", base, "API_BASE_URL_GO", base, "PAY_URL", base, "CHANNEL_REPORT", base,
                        "SDK_REPORT_URL", base, "EVENT_URL", base + "event/v1", "EVENT_URL_V3", base + "event/v3"),
                "dc", obj("alias", alias, "key", Base64.getEncoder().encodeToString(xxtea(dcKey(alias).getBytes(StandardCharsets.UTF_8)))),
                "pay_no", obj("google", "gp" + app),
                "thinking", obj("shushu", obj("APPID", "td" + app, "SERVER_URL", base + "td")),
                "af", obj("share_template_id", "tpl" + app, "android_key", "af" + app),
                "ai_help", obj("app_key", "gm" + app, "domain", "127.0.0.1", "android_app_id", "gm-android-" + app),
                "adjust", obj("client", obj("apptoken", "adj" + app, "bootstrap", "adj_boot", "reg", "adj_reg", "login", "adj_login",
                        "charge_page", "adj_charge_page", "charge_ok", "adj_charge_ok", "event_new_pay", "adj_new_pay",
                        "ad_reward", "adj_ad_reward"), "dc", obj("app_login", "adj_login")),
                "login_param", obj("googleServerClientId", app + "-server.apps.googleusercontent.com",
                        "googlePlayClientId", app + "-play.apps.googleusercontent.com"));
        JSONObject ads = new JSONObject();
        for (String net : new String[]{"admob", "max"}) {
            JSONObject ids = new JSONObject();
            for (String kind : new String[]{"rewardedAd", "interstitialAd", "bannerAd", "appOpenAd"}) {
                ids.put(kind, obj("1", net + "-" + kind + "-" + app));
            }
            ads.put(net, ids);
        }
        d.put("channel_ads", ads);
        d.putAll(SETTINGS);
        return d;
    }

    /** The data-center key (before encryption) that app/config gives the app of this alias: "dc" and the app id. */
    static String dcKey(String alias) {
        return "dc" + alias.substring(ALIAS_PREFIX.length());
    }

    /** The events SETTINGS "event_lists" names for a reporter (null: report all). */
    static Object eventList(String reporter) {
        Object lists = SETTINGS.get("event_lists");
        return lists instanceof Map ? ((Map<?, ?>) lists).get(reporter) : null;
    }

    static JSONObject user(Account a, String token, String type) {
        JSONObject d = obj("account", a.uid, "user_id", a.uid, "site_uid", a.uid, "token", token,
                "new_game_user", a.fresh ? 1 : 0, "new_game_user_regtime", a.regTime,
                "last_login", obj("login_type", type, "nickname", nick(a, type)));
        for (int i = 0; i < PROVIDERS.length; i++) {
            String id = a.binds.get(PROVIDERS[i]);
            d.put("is_bind_" + FIELDS[i], id == null ? 0 : 1);
            if (id != null) {
                d.put(FIELDS[i], i == 2 ? obj("address", id) : obj("nickname", nick(a, PROVIDERS[i])));
            }
        }
        a.fresh = false;
        a.lastType = type;
        return d;
    }

    static String nick(Account a, String type) {
        String id = type == null ? null : a.binds.get(type);
        if (id == null) {
            return "Guest" + a.uid;
        }
        return type.equals("LOGIN_EMAIL") ? id : type.substring(6).toLowerCase() + "_" + id.substring(Math.max(0, id.length() - 6));
    }

    static String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.uid);
        return token;
    }

    /** Uses up the code sent to this address when it matches. */
    static boolean useCode(String address, String code) {
        return code != null && codes.remove(address, code);
    }

    /**
     * The id a login or bind keys the channel by: any but LOGIN_EMAIL as is; an email address in lower case once the
     * code sent to it is used up, null when that code is wrong or expired.
     */
    static String checkedId(String type, String id, String code) {
        if (!type.equals("LOGIN_EMAIL")) {
            return id;
        }
        String address = id.toLowerCase();
        return useCode(address, code) ? address : null;
    }

    /** The key of {@link #owners}: the login type and the channel id. */
    static String ownerKey(String type, String id) {
        return type + ":" + id;
    }

    static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return values[values.length - 1];
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static JSONObject ok(Object data) {
        return answer(200, "success", data);
    }

    /** The answer to a request that needs a signed-in user but has no known token. */
    static JSONObject tokenInvalid() {
        return answer(401, "token invalid, please log in again", null);
    }

    /** The answer to an email code that is wrong or expired. */
    static JSONObject wrongCode() {
        return answer(400, "wrong or expired verification code", null);
    }

    static JSONObject answer(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONArray arr(Object... items) {
        return new JSONArray(Arrays.asList(items));
    }
}
