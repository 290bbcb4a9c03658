/*
 * Stand-in for the app's API server: the service behind api.network.ApiService (release base
 * https://www.primary-server.example/app-api/), run on this machine's loopback for the start and the
 * tests. Everything lives in memory: accounts (the phone number plus the "_JD" suffix the app adds),
 * verification codes (the "SMS" is printed to this server's output instead of sent), tokens with
 * an expiry, beds and their bindings, authorizations, anti-snore settings, feedback and the app
 * version record. Every answer is the envelope {code, msg, data}: code 10000 is success, 20001 an
 * account that is not registered, 40001/40002 an expired/unknown token, 50007 no selected bed.
 * The older version's client (util.http.AliClient) uses the same endpoints where they exist and
 * its own (alarms, rest schedule, clock-ins and reports, memory names, bed side, snore report,
 * texts, versions) at the end of this file.
 * Start: ApiServer.start() returns the base URL that the system property app.baseUrl takes; the
 * main class does the same from a shell (optional argument: the port).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Answers HTTP requests under /app-api/ from in-memory state held in static maps and lists, which
 * the two static blocks wire to handlers through on(), each keyed by method plus "api/v1/" path.
 * start() creates and starts the loopback server only on its first call, and each exchange then
 * goes through handle(), which is synchronized on the class, so requests touch the shared state
 * one at a time, as lastSms() and publishVersion() also do. handle() builds a Call from the query,
 * the JSON or multipart body and the Authorization header, and sends paths under files/ or
 * download/ straight to serveFile(). Any other path runs its Route: a Fail becomes its own code
 * and message, and any other RuntimeException becomes BAD_REQUEST.
 */
public final class ApiServer {
    static final int OK = 10000, BAD_REQUEST = 10001, WRONG_PASSWORD = 10003, WRONG_CODE = 10006,
            NOT_REGISTERED = 20001, NO_PASSWORD = 20003, NOT_YOURS = 20004,
            TOKEN_EXPIRED = 40001, TOKEN_INVALID = 40002,
            NO_SUCH_BED = 50001, BED_TAKEN = 50002, NOT_BOUND = 50003, BAD_NUMBER = 50004,
            NOT_OWNER = 50005, OWN_BED = 50006, NO_SELECTED_BED = 50007, NO_VERSION = 60001;
    static final String PREFIX = "/app-api/";
    static final long CODE_LIFE = 5 * 60_000L, NUMBER_LIFE = 10 * 60_000L;
    /** Bed types: id -> name, lift time (s), speed. */
    static final Map<Integer, Object[]> TYPES = Map.of(
            101, new Object[]{"WiFi标准款", 30, 1}, 102, new Object[]{"WiFi按摩款", 30, 1},
            103, new Object[]{"蓝牙标准款", 30, 1}, 104, new Object[]{"蓝牙按摩款", 30, 1});

    static final class User {
        int id, gender, snoreLevel = 3, snoreFirst;
        String account, password, name = "default user", sign = "", birthday = "", headTime = "";
        byte[] head;
        int restSwitch;
        String sleepTime = "22:00", wakeTime = "08:00", restCycle = "?";
    }
    static final class Bed {
        String id, ip, owner, hardware = "V1.0", software = "V1.0";
        int type;
        final Map<String, String> names = new HashMap<>();
    }
    static final class Grant {
        String device, owner, receiver, time;
    }
    static final class Version {
        String version, features;
        int mandatory;
        byte[] apk;
    }
    static final class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }
    interface Route { Object run(Call c) throws Fail; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, User> users = new HashMap<>();          // account -> user
    static final Map<String, String[]> codes = new HashMap<>();      // account -> {code, sent at}
    static final Map<String, Object[]> tokens = new HashMap<>();     // token -> {account, expires at}
    static final Map<String, Bed> beds = new HashMap<>();            // device id -> bed
    static final Map<String, List<String>> bound = new HashMap<>();  // account -> device ids
    static final Map<String, String> selected = new HashMap<>();     // account -> device id
    static final List<Grant> grants = new ArrayList<>();
    static final Map<String, String[]> numbers = new HashMap<>();    // number -> {device, owner, expires at}
    static final List<String[]> feedback = new ArrayList<>();
    static final Map<String, Version> versions = new HashMap<>();
    static final Map<String, Route> routes = new HashMap<>();
    static int nextUserId = 1;
    static HttpServer server;

    public static void main(String[] args) {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[server] API server stand-in at " + url + " (set -Dapp.baseUrl=" + url + ")");
    }

    /** Starts the server once on a free loopback port and returns its base URL. */
    public static String start() { return start(0); }

    static synchronized String start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("API server stand-in: " + e, e);
            }
            publishVersion("JD_Android", "1.0", "", 0, null);
            server.createContext(PREFIX, ApiServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** The last verification code "sent by SMS" to this phone (with or without "_JD"). */
    public static synchronized String lastSms(String phone) {
        String[] c = codes.get(phone.endsWith("_JD") ? phone : phone + "_JD");
        return c == null ? null : c[0];
    }

    /** Sets the version record of a platform; the package is then served at its download_address. */
    public static synchronized void publishVersion(String platform, String version, String features,
                                                   int mandatory, byte[] apk) {
        Version v = new Version();
        v.version = version; v.features = features; v.mandatory = mandatory; v.apk = apk;
        versions.put(platform, v);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Call {
        String method, path, base, token;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, byte[]> parts = new HashMap<>();
        String fileType = "image/jpeg";

        String str(String name) throws Fail {
            String v = opt(name);
            if (v == null || v.isEmpty()) throw new Fail(BAD_REQUEST, "缺少参数" + name);
            return v;
        }
        String opt(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (parts.containsKey(name)) return new String(parts.get(name), StandardCharsets.UTF_8);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        int num(String name) throws Fail {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(BAD_REQUEST, "参数" + name + "不是数字");
            }
        }
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            Call c = new Call();
            c.method = ex.getRequestMethod();
            c.path = path;
            c.base = "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX;
            c.token = ex.getRequestHeaders().getFirst("Authorization");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) c.query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
            if (path.startsWith("files/") || path.startsWith("download/")) {
                serveFile(ex, path);
                return;
            }
            Route route = routes.get(c.method + " " + path);
            if (route == null) {
                reply(ex, 404, "text/plain", ("no such endpoint: " + c.method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                if (type.startsWith("multipart/")) parseMultipart(c, raw, type.substring(type.indexOf("boundary=") + 9));
                else if (raw.length > 0) c.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                Object data = route.run(c);
                answer.put("code", OK);
                answer.put("msg", "成功");
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
            } catch (RuntimeException e) {
                answer.put("code", BAD_REQUEST);
                answer.put("msg", "请求格式错误");
                System.out.println("[server] " + e);
            }
            System.out.println("[server] " + c.method + " " + path + " -> " + answer.get("code") + " " + answer.get("msg"));
            reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "application/vnd.android.package-archive";
        if (path.startsWith("files/head/")) {
            for (User u : users.values()) if (path.equals("files/head/" + u.id)) bytes = u.head;
            type = "image/jpeg";
        } else {
            Version v = versions.get(path.substring("download/".length()).replace(".apk", ""));
            if (v != null) bytes = v.apk;
        }
        if (bytes == null) reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else reply(ex, 200, type, bytes);
    }

    static void reply(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Reads a multipart/form-data body: text parts by name, a file part also under "file". */
    static void parseMultipart(Call c, byte[] raw, String boundary) {
        byte[] sep = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(raw, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = between(head, "name=\"");
            if (head.contains("filename=")) {
                c.parts.put("file", content);
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) c.fileType = line.substring(13).trim();
            }
            if (name != null) c.parts.put(name, content);
            at = next;
        }
    }

    static String between(String s, String open) {
        int i = s.indexOf(open);
        return i < 0 ? null : s.substring(i + open.length(), s.indexOf('"', i + open.length()));
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- rules shared by endpoints

    static String now(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    static String phoneOf(String account) { return account.substring(0, account.length() - 3); }

    static String account(Call c, String name) throws Fail {
        String a = c.str(name);
        if (!a.matches("[0-9]{6,15}_JD")) throw new Fail(BAD_REQUEST, "手机号格式错误");
        return a;
    }

    static User registered(String account) throws Fail {
        User u = users.get(account);
        if (u == null) throw new Fail(NOT_REGISTERED, "该账号尚未注册");
        return u;
    }

    static String issueToken(User u) {
        String t = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        long ttl = Long.getLong("standin.server.tokenTtl", 7 * 24 * 3600L);
        tokens.put(t, new Object[]{u.account, System.currentTimeMillis() + ttl * 1000});
        return t;
    }

    /** The account a token belongs to; an unknown token and an expired one get their own codes. */
    static User byToken(String token) throws Fail {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null || !users.containsKey((String) t[0])) throw new Fail(TOKEN_INVALID, "登录信息无效，请重新登录");
        if ((long) t[1] < System.currentTimeMillis()) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        return users.get((String) t[0]);
    }

    /** The signed-in user, who must be the account the request names. */
    static User self(Call c, String accountField) throws Fail {
        User u = byToken(c.token);
        if (!u.account.equals(account(c, accountField))) throw new Fail(NOT_YOURS, "账号与登录信息不符");
        return u;
    }

    static User selfById(Call c) throws Fail {
        User u = byToken(c.token);
        if (u.id != c.num("user_id")) throw new Fail(NOT_YOURS, "账号与登录信息不符");
        return u;
    }

    static Bed bed(String deviceId) throws Fail {
        Bed b = beds.get(deviceId);
        if (b == null) throw new Fail(NO_SUCH_BED, "该床不存在");
        return b;
    }

    static Bed boundBed(User u, Call c) throws Fail {
        Bed b = bed(c.str("device_id"));
        if (!bound.getOrDefault(u.account, List.of()).contains(b.id)) throw new Fail(NOT_BOUND, "您未绑定该床");
        return b;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> userInfo(User u, Call c) {
        return map("id", u.id, "user_name", u.name, "phone", phoneOf(u.account), "gender", u.gender,
                "birthday", u.birthday, "signature", u.sign, "phone_bind_flag", 1,
                "head_portrait_time", u.headTime,
                "head_portrait_url", u.head == null ? "" : c.base + "files/head/" + u.id + "?t=" + u.headTime.replace(' ', '_'),
                "initial_password", u.password == null ? 0 : 1, "rest_switch", u.restSwitch,
                "sleep_time", u.sleepTime, "wake_time", u.wakeTime, "rest_cycle", u.restCycle);
    }

    static Map<String, Object> loginResponse(User u, Call c) {
        return map("token", issueToken(u), "user_info", userInfo(u, c));
    }

    static String typeName(Bed b) { return TYPES.containsKey(b.type) ? (String) TYPES.get(b.type)[0] : ""; }

    /** A bed as one account sees it (its own custom name, else the owner's); a Bluetooth bed has no LAN address. */
    static Map<String, Object> bedInfo(Bed b, String account) {
        String name = b.names.getOrDefault(account, b.owner == null ? "" : b.names.getOrDefault(b.owner, ""));
        String ip = b.type == 103 || b.type == 104 ? "" : b.ip;
        return map("device_id", b.id, "custom_name", name, "ip_address", ip, "bed_type_id", b.type,
                "bed_type", typeName(b), "bind_flag", b.owner == null ? 0 : 1,
                "hardware_version", b.hardware, "software_version", b.software);
    }

    /** A bed not typed yet moves as the standard one: the old screens read every type's lift time and speed. */
    static Map<String, Object> selectBedResponse(Bed b, String account) {
        Object[] t = TYPES.get(b.type);
        return map("bed_info", bedInfo(b, account), "bed_type", t == null
                ? map("id", b.type, "bed_type", "", "time", TYPES.get(101)[1], "speed", TYPES.get(101)[2])
                : map("id", b.type, "bed_type", t[0], "time", t[1], "speed", t[2]));
    }

    static void bind(String account, Bed b) {
        List<String> list = bound.computeIfAbsent(account, k -> new ArrayList<>());
        if (!list.contains(b.id)) list.add(b.id);
        selected.put(account, b.id);
    }

    static void unbind(String account, String deviceId) {
        bound.getOrDefault(account, new ArrayList<>()).remove(deviceId);
        selected.remove(account, deviceId);
    }

    // ---------------------------------------------------------------- the endpoints of ApiService

    static void on(String method, String path, Route r) { routes.put(method + " api/v1/" + path, r); }

    static {
        // Sends a 6-digit code; login, register and forget all take it (checkVerCode's target).
        on("GET", "user/getVerCode", c -> {
            String account = account(c, "phone");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(account, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("[server] SMS to " + phoneOf(account) + ": 您的验证码是" + code + "，5分钟内有效。");
            return new JsonObject();
        });
        on("POST", "user/checkVerCode", c -> {
            String account = account(c, "phone"), target = c.str("target");
            String[] sent = codes.get(account);
            if (sent == null || !sent[0].equals(c.str("verification_code")))
                throw new Fail(WRONG_CODE, "验证码错误");
            if (Long.parseLong(sent[1]) + CODE_LIFE < System.currentTimeMillis())
                throw new Fail(WRONG_CODE, "验证码已过期，请重新获取");
            User u = users.get(account);
            boolean wasRegistered = u != null;
            switch (target) {
                case "login": case "register":
                    if (u == null) {
                        u = new User();
                        u.id = nextUserId++;
                        u.account = account;
                        users.put(account, u);
                    }
                    break;
                case "forget":
                    registered(account);
                    break;
                case "replace": // the old screens' change of phone: the code proves the new number
                    ApiServer.replacing.put(byToken(c.token).account, account);
                    codes.remove(account);
                    return map("token", c.token, "phone", phoneOf(account), "is_register", wasRegistered);
                default:
                    throw new Fail(BAD_REQUEST, "未知的验证类型" + target);
            }
            codes.remove(account);
            return map("token", issueToken(u), "phone", phoneOf(account), "is_register", wasRegistered);
        });
        on("GET", "user/verifyPasswordSetting", c -> map("is_set", registered(account(c, "phone")).password != null));
        on("POST", "user/login", c -> {
            User u = registered(account(c, "phone"));
            if (u.password == null) throw new Fail(NO_PASSWORD, "该账号尚未设置密码");
            if (!u.password.equals(c.str("password"))) throw new Fail(WRONG_PASSWORD, "账号或密码错误，请重新输入");
            return loginResponse(u, c);
        });
        on("POST", "user/setPassword", c -> {
            User u = self(c, "user_account");
            String password = c.str("password");
            if (password.length() < 6) throw new Fail(BAD_REQUEST, "密码至少6位");
            u.password = password;
            return new JsonObject();
        });
        on("GET", "user/refreshToken", c -> {
            // The old token stays valid until its own expiry: requests in flight still carry it.
            return loginResponse(byToken(c.str("token")), c);
        });
        on("GET", "user/getUserInfo", c -> userInfo(self(c, "user_account"), c));
        on("POST", "user/modifyUserInformation", c -> {
            User u = self(c, "user_account");
            if (c.opt("new_account") != null) changeAccount(u, account(c, "new_account"));
            if (c.opt("user_name") != null) u.name = c.str("user_name");
            if (c.opt("signature") != null) u.sign = c.opt("signature");
            if (c.opt("birthday") != null) {
                if (!c.opt("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new Fail(BAD_REQUEST, "生日格式错误");
                u.birthday = c.opt("birthday");
            }
            if (c.opt("gender") != null) {
                int g = c.num("gender");
                if (g < 0 || g > 2) throw new Fail(BAD_REQUEST, "性别取值错误");
                u.gender = g;
            }
            return userInfo(u, c);
        });
        on("POST", "user/uploadHeadPortrait", c -> {
            User u = self(c, "user_account");
            byte[] image = c.parts.get("file");
            if (image == null || image.length == 0) throw new Fail(BAD_REQUEST, "缺少头像文件");
            u.head = image;
            u.headTime = now(System.currentTimeMillis());
            Map<String, Object> info = userInfo(u, c);
            return map("head_portrait_time", u.headTime, "head_portrait_url", info.get("head_portrait_url"));
        });
        on("POST", "user/userAccountCancellation", c -> {
            User u = selfById(c);
            for (String id : new ArrayList<>(bound.getOrDefault(u.account, List.of()))) leaveBed(u.account, beds.get(id));
            users.remove(u.account);
            bound.remove(u.account);
            tokens.values().removeIf(t -> u.account.equals(t[0]));
            return new JsonObject();
        });
        on("POST", "user/feedback", c -> {
            User u = self(c, "user_account");
            feedback.add(new String[]{u.account, c.str("feedback_content"), now(System.currentTimeMillis())});
            System.out.println("[server] feedback from " + phoneOf(u.account) + ": " + c.str("feedback_content"));
            return new JsonObject();
        });
        on("GET", "user/getAntiSnoreConfByUserId", c -> snoreConf(selfById(c)));
        on("POST", "user/modifyAntiSnoreConf", c -> {
            User u = selfById(c);
            int level = c.num("snore_level");
            // 0 turns the intervention off (the older version's night offers it)
            if (level < 0 || level > 4) throw new Fail(BAD_REQUEST, "干预等级应为0-4");
            u.snoreLevel = level;
            u.snoreFirst = 1;
            return new JsonObject();
        });

        // Beds: a bed the server has not seen joins when the app first looks it up by id; it is on
        // the LAN of the phone that asks (the stand-in beds run on this machine).
        on("GET", "bed/requestBedBind", c -> {
            byToken(c.token);
            List<Object> found = new ArrayList<>();
            for (String id : c.str("device_ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                Bed b = beds.computeIfAbsent(id.trim(), k -> { Bed n = new Bed(); n.id = k; n.ip = "127.0.0.1"; return n; });
                found.add(bedInfo(b, null));
            }
            return found;
        });
        on("POST", "user/bed/addBed", c -> {
            User u = self(c, "user_account");
            Bed b = bed(c.str("device_id"));
            if (b.owner != null && !b.owner.equals(u.account)) throw new Fail(BED_TAKEN, "该床已被他人绑定");
            return new JsonObject();
        });
        on("POST", "user/bed/bindBed", c -> {
            User u = self(c, "user_account");
            Bed b = bed(c.str("device_id"));
            if (b.owner != null && !b.owner.equals(u.account)) throw new Fail(BED_TAKEN, "该床已被他人绑定");
            b.owner = u.account;
            bind(u.account, b);
            return new JsonObject();
        });
        on("POST", "bed/modifyBedType", c -> {
            User u = byToken(c.token);
            Bed b = boundBed(u, c);
            int type = c.num("bed_type_id");
            if (!TYPES.containsKey(type)) throw new Fail(BAD_REQUEST, "床型不存在");
            b.type = type;
            return selectBedResponse(b, u.account);
        });
        on("POST", "bed/modifyBedCustomName", c -> {
            User u = self(c, "user_account");
            Bed b = boundBed(u, c);
            b.names.put(u.account, c.str("custom_name"));
            return bedInfo(b, u.account);
        });
        on("POST", "user/bed/unbindBed", c -> {
            User u = self(c, "user_account");
            leaveBed(u.account, boundBed(u, c));
            return new JsonObject();
        });
        on("GET", "user/bed/requestBindInfo", c -> {
            User u = self(c, "user_account");
            List<Object> list = new ArrayList<>();
            for (String id : bound.getOrDefault(u.account, List.of())) {
                Map<String, Object> m = bedInfo(beds.get(id), u.account);
                m.put("select_status", id.equals(selected.get(u.account)));
                list.add(m);
            }
            return list;
        });
        on("GET", "user/bed/requestSelectBedSideInfo", c -> {
            User u = self(c, "user_account");
            String id = selected.get(u.account);
            if (id == null) throw new Fail(NO_SELECTED_BED, "暂未选择床");
            return selectBedResponse(beds.get(id), u.account);
        });
        on("POST", "user/bed/selectBed", c -> {
            User u = self(c, "user_account");
            // No device id (the call after an authorization apply): the bed the apply gave the
            // account, which it also selected.
            String id = c.opt("device_id");
            if ((id == null || id.isEmpty()) && !selected.containsKey(u.account)) throw new Fail(NO_SELECTED_BED, "暂未选择床");
            Bed b = id == null || id.isEmpty() ? beds.get(selected.get(u.account)) : boundBed(u, c);
            selected.put(u.account, b.id);
            return selectBedResponse(b, u.account);
        });
        on("POST", "user/bed/unSelectBed", c -> {
            User u = self(c, "user_account");
            selected.remove(u.account, boundBed(u, c).id);
            return new ArrayList<>();
        });
        // Cloud control of the selected Wi-Fi bed (command_tag 0 = intervene, 1 = flatten): the
        // command is printed, there being no bed in a cloud to pass it to.
        on("POST", "bed/IOTBedControl", c -> {
            User u = selfById(c);
            String id = selected.get(u.account);
            if (id == null) throw new Fail(NO_SELECTED_BED, "暂未选择床");
            int tag = c.num("command_tag");
            if (tag != 0 && tag != 1) throw new Fail(BAD_REQUEST, "未知的控制指令");
            ApiServer.iotCommands.add(new long[]{u.id, tag, System.currentTimeMillis()});
            System.out.println("[server] IOT command " + tag + " (app_control " + c.opt("app_control") + ") to bed " + id);
            return new JsonObject();
        });

        // Authorizations: the owner gets a 6-digit number, another account applies with it and the
        // bed is bound to and selected for that account. The list names the owner as apply_account.
        on("POST", "user/authorization/getNumber", c -> {
            User u = self(c, "user_account");
            Bed b = boundBed(u, c);
            if (!u.account.equals(b.owner))
                throw new Fail(NOT_OWNER, "该智能电动床来自" + phoneOf(b.owner) + "的授权，不能再次授权给其他人");
            numbers.values().removeIf(n -> n[0].equals(b.id));
            String number;
            do number = String.format("%06d", RANDOM.nextInt(1_000_000)); while (numbers.containsKey(number));
            long expires = System.currentTimeMillis() + NUMBER_LIFE;
            numbers.put(number, new String[]{b.id, u.account, String.valueOf(expires)});
            return map("number", number, "expiration_time", now(expires));
        });
        on("POST", "user/authorization/apply", c -> {
            User u = self(c, "reply_account");
            String[] n = numbers.get(c.str("number"));
            if (n == null || Long.parseLong(n[2]) < System.currentTimeMillis() || !n[1].equals(beds.get(n[0]).owner))
                throw new Fail(BAD_NUMBER, "授权码无效或已过期");
            if (n[1].equals(u.account)) throw new Fail(OWN_BED, "不能授权给自己");
            Bed b = beds.get(n[0]);
            if (grants.stream().noneMatch(g -> g.device.equals(b.id) && g.receiver.equals(u.account))) {
                Grant g = new Grant();
                g.device = b.id; g.owner = n[1]; g.receiver = u.account; g.time = now(System.currentTimeMillis());
                grants.add(g);
            }
            bind(u.account, b);
            return selectBedResponse(b, u.account);
        });
        on("POST", "user/authorizationList/info", c -> {
            byToken(c.token);
            Bed b = bed(c.str("device_id"));
            List<Object> list = new ArrayList<>();
            for (Grant g : grants) if (g.device.equals(b.id))
                list.add(map("apply_account", phoneOf(g.owner), "reply_account", phoneOf(g.receiver),
                        "device_id", g.device, "create_time", g.time));
            return list;
        });

        on("GET", "about/getNewVersion", c -> {
            String platform = c.str("platform");
            Version v = versions.get(platform);
            if (v == null) throw new Fail(NO_VERSION, "暂无该平台的版本信息");
            return map("platform", platform, "version", v.version, "features", v.features,
                    "download_address", c.base + "download/" + platform + ".apk", "mandatory", v.mandatory);
        });
    }

    static Map<String, Object> snoreConf(User u) {
        int[] percentages = {0, 150, 130, 110, 90};
        return map("id", u.id, "user_id", u.id, "snore_level", u.snoreLevel,
                "snore_level_times", "150,130,110,90", "snore_level_time", 5 - u.snoreLevel,
                "snore_level_time_percentage", percentages[u.snoreLevel], "snore_level_first", u.snoreFirst,
                "anti_snore_period", 20, "upload_file_time", 600);
    }

    /** An account leaves a bed: the owner frees it and ends every authorization on it. */
    static void leaveBed(String account, Bed b) {
        unbind(account, b.id);
        grants.removeIf(g -> g.device.equals(b.id) && g.receiver.equals(account));
        if (account.equals(b.owner)) {
            for (Grant g : grants) if (g.device.equals(b.id)) unbind(g.receiver, b.id);
            grants.removeIf(g -> g.device.equals(b.id));
            numbers.values().removeIf(n -> n[0].equals(b.id));
            b.owner = null;
            b.type = 0;
            b.names.clear();
        }
    }

    // ---------------------------------------------------------------- the old client's endpoints

    // What only the older version's screens ask for (util.http.AliClient): alarms, the rest
    // schedule, clock-ins with their reports and ranking, memory position names, the bed side, the
    // night's snore report, texts, versions. Kept by user id, which a change of phone keeps.
    static final class Alarm {
        int id, user, type, effect, isUse;
        String cron;
    }
    static final Map<Integer, Alarm> alarms = new LinkedHashMap<>();
    static final List<Object[]> clockIns = new ArrayList<>();           // {user id, type, "yyyy-MM-dd HH:mm:ss"}
    static final List<long[]> iotCommands = new ArrayList<>();          // {user id, command tag, at (ms)}
    static final Map<String, String[]> memories = new HashMap<>();      // "user id:device" -> names 1, 2
    static final Map<String, Integer> sides = new HashMap<>();          // "user id:device" -> bed side
    static final Map<Integer, Integer> recordings = new HashMap<>();    // user id -> recordings received
    static final Map<String, String> replacing = new HashMap<>();       // account -> the new account its code proved
    /** Texts by type: 1 wake tip, 2 sleep tip, 3 wake share, 4 sleep share, 5 splash. */
    static final String[][] TEXTS = {{},
            {"起床后先喝一杯温水", "醒来后拉伸五分钟，唤醒身体"},
            {"睡前一小时放下手机", "卧室保持安静、昏暗和凉爽"},
            {"早安！今天也要元气满满"},
            {"晚安，愿你一夜好眠"},
            {"好睡眠，好生活"}};
    static int nextAlarmId = 1;

    static LocalDate day(Call c, String name) throws Fail {
        try {
            return LocalDate.parse(c.str(name));
        } catch (DateTimeParseException e) {
            throw new Fail(BAD_REQUEST, "参数" + name + "应为yyyy-MM-dd");
        }
    }

    static LocalDateTime time(String s) throws Fail {
        try {
            return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (DateTimeParseException e) {
            throw new Fail(BAD_REQUEST, "时间应为yyyy-MM-dd HH:mm:ss");
        }
    }

    /** The user's clock-in of a type (0 wake, 1 sleep) on a day, or null. */
    static Object[] clockIn(User u, int type, LocalDate day) throws Fail {
        for (Object[] k : clockIns)
            if ((int) k[0] == u.id && (int) k[1] == type && time((String) k[2]).toLocalDate().equals(day)) return k;
        return null;
    }

    static Map<String, Object> alarm(Alarm a) {
        return map("id", a.id, "type", a.type, "cron", a.cron, "effect", a.effect, "is_use", a.isUse);
    }

    /** An alarm's cron "0 m h day month week": second 0, a minute and an hour. */
    static String cron(Call c) throws Fail {
        String[] f = c.str("cron").trim().split("\\s+");
        if (f.length != 6 || !f[0].equals("0") || !f[1].matches("[0-5]?\\d") || !f[2].matches("[01]?\\d|2[0-3]"))
            throw new Fail(BAD_REQUEST, "闹钟时间格式错误");
        return String.join(" ", f);
    }

    static Alarm ownAlarm(User u, int id) throws Fail {
        Alarm a = alarms.get(id);
        if (a == null || a.user != u.id) throw new Fail(BAD_REQUEST, "闹钟不存在");
        return a;
    }

    static String hhmm(Call c, String name) throws Fail {
        String t = c.str(name);
        if (!t.matches("([01]?\\d|2[0-3]):[0-5]\\d(:[0-5]\\d)?")) throw new Fail(BAD_REQUEST, "参数" + name + "应为HH:mm");
        return t;
    }

    /** The texts of a type after content_start_num (-1: all of them). */
    static Route texts(int type) {
        return c -> {
            int from = c.num("content_start_num");
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < TEXTS[type].length; i++)
                if (i + 1 > from) list.add(map("content_num", i + 1, "content_type", type, "content", TEXTS[type][i]));
            return list;
        };
    }

    /**
     * The clock-ins of the week ending on report_day (type 0) or of its month (type 1), with the
     * average sleep and wake times (a sleep before noon counts as the night before's).
     */
    static Route report(int type) {
        return c -> {
            User u = self(c, "user_account");
            LocalDate day = day(c, "report_day");
            LocalDate first = type == 0 ? day.minusDays(6) : day.withDayOfMonth(1);
            LocalDate last = type == 0 ? day : day.withDayOfMonth(day.lengthOfMonth());
            List<Object> days = new ArrayList<>();
            int wakes = 0, sleeps = 0, wakeMinutes = 0, sleepMinutes = 0;
            for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                Object[] wake = clockIn(u, 0, d), sleep = clockIn(u, 1, d);
                if (wake != null) {
                    LocalDateTime t = time((String) wake[2]);
                    wakes++;
                    wakeMinutes += t.getHour() * 60 + t.getMinute();
                }
                if (sleep != null) {
                    LocalDateTime t = time((String) sleep[2]);
                    sleeps++;
                    sleepMinutes += t.getHour() * 60 + t.getMinute() + (t.getHour() < 12 ? 1440 : 0);
                }
                days.add(map("date", d.toString(), "wake_time", wake == null ? "" : wake[2], "sleep_time", sleep == null ? "" : sleep[2]));
            }
            return map("date", day.toString(), "report_type", type,
                    "sleep_time", sleeps == 0 ? "" : String.format("%02d:%02d", sleepMinutes / sleeps % 1440 / 60, sleepMinutes / sleeps % 60),
                    "wake_time", wakes == 0 ? "" : String.format("%02d:%02d", wakeMinutes / wakes / 60, wakeMinutes / wakes % 60),
                    "report", days, "statistical", map("start_day", first.toString(), "end_day", last.toString(),
                            "wake_count", wakes, "sleep_count", sleeps));
        };
    }

    /** The account takes the number its "replace" code proved; its beds and grants follow it. */
    static void changeAccount(User u, String to) throws Fail {
        if (!to.equals(replacing.get(u.account))) throw new Fail(WRONG_CODE, "请先验证新手机号");
        if (users.containsKey(to)) throw new Fail(BAD_REQUEST, "该手机号已注册");
        String from = u.account;
        replacing.remove(from);
        users.remove(from);
        u.account = to;
        users.put(to, u);
        if (bound.containsKey(from)) bound.put(to, bound.remove(from));
        if (selected.containsKey(from)) selected.put(to, selected.remove(from));
        for (Bed b : beds.values()) {
            if (from.equals(b.owner)) b.owner = to;
            if (b.names.containsKey(from)) b.names.put(to, b.names.remove(from));
        }
        for (Grant g : grants) {
            if (from.equals(g.owner)) g.owner = to;
            if (from.equals(g.receiver)) g.receiver = to;
        }
        for (String[] n : numbers.values()) if (from.equals(n[1])) n[1] = to;
    }

    static {
        on("POST", "user/resetPassword", c -> {
            User u = self(c, "user_account");
            if (u.password == null || !u.password.equals(c.str("old_password"))) throw new Fail(WRONG_PASSWORD, "原密码错误");
            if (c.str("new_password").length() < 6) throw new Fail(BAD_REQUEST, "密码至少6位");
            u.password = c.str("new_password");
            return new JsonObject();
        });
        on("POST", "user/modifyRestTime", c -> {
            User u = self(c, "user_account");
            int on = c.num("rest_switch");
            String cycle = c.str("rest_cycle");
            if (on != 0 && on != 1) throw new Fail(BAD_REQUEST, "作息开关取值错误");
            if (!cycle.matches("\\?|[1-7](,[1-7])*") || (on == 1 && cycle.equals("?")))
                throw new Fail(BAD_REQUEST, "请选择每周启用时间");
            u.sleepTime = hhmm(c, "sleep_time");
            u.wakeTime = hhmm(c, "wake_time");
            u.restSwitch = on;
            u.restCycle = cycle;
            return userInfo(u, c);
        });

        // Alarms: the cron fires at its minute and hour; is_use is the app's on/off flag as sent.
        on("GET", "user/requestAlarmClock", c -> {
            User u = self(c, "user_account");
            List<Object> list = new ArrayList<>();
            for (Alarm a : alarms.values()) if (a.user == u.id) list.add(alarm(a));
            return list;
        });
        on("POST", "user/addAlarmClock", c -> {
            User u = self(c, "user_account");
            Alarm a = new Alarm();
            a.cron = cron(c);
            a.type = c.num("type");
            a.effect = c.opt("effect") == null ? 0 : c.num("effect");
            a.user = u.id;
            a.id = nextAlarmId++;
            alarms.put(a.id, a);
            return alarm(a);
        });
        on("POST", "user/modifyAlarmClock", c -> {
            Alarm a = ownAlarm(self(c, "user_account"), c.num("id"));
            a.cron = cron(c);
            a.type = c.num("type");
            if (c.opt("effect") != null) a.effect = c.num("effect");
            return alarm(a);
        });
        on("POST", "user/changeAlarmStatus", c -> {
            Alarm a = ownAlarm(byToken(c.token), c.num("id"));
            int use = c.num("is_use");
            if (use != 0 && use != 1) throw new Fail(BAD_REQUEST, "闹钟状态取值错误");
            a.isUse = use;
            return alarm(a);
        });
        on("GET", "user/cancelAlarmClock", c -> {
            alarms.remove(ownAlarm(byToken(c.token), c.num("id")).id);
            return new JsonObject();
        });

        // Clock-ins: one wake (0) and one sleep (1) a day, at the time the app sends.
        on("POST", "user/clockIn", c -> {
            User u = self(c, "user_account");
            int type = c.num("clock_in_type");
            LocalDateTime at = time(c.str("clock_time"));
            if (type != 0 && type != 1) throw new Fail(BAD_REQUEST, "打卡类型错误");
            if (clockIn(u, type, at.toLocalDate()) != null) throw new Fail(BAD_REQUEST, "今天已经打过卡了");
            clockIns.add(new Object[]{u.id, type, c.str("clock_time")});
            return map("clock_in_type", type, "clock_time", c.str("clock_time"));
        });
        on("POST", "user/getClockIn", c -> {
            Object[] k = clockIn(self(c, "user_account"), c.num("clock_in_type"), day(c, "clock_day"));
            return k == null ? null : map("clock_in_type", k[1], "clock_time", k[2]);
        });
        on("POST", "user/getClockWeekReport", report(0));
        on("POST", "user/getClockMonthReport", report(1));
        // The day's ranking of one clock-in type: the earlier, the higher.
        on("POST", "user/getClockPK", c -> {
            User u = self(c, "user_account");
            int type = c.num("PK_type");
            LocalDate day = day(c, "PK_day");
            List<String> times = new ArrayList<>();
            for (Object[] k : clockIns)
                if ((int) k[1] == type && time((String) k[2]).toLocalDate().equals(day)) times.add((String) k[2]);
            times.sort(null);
            Object[] mine = clockIn(u, type, day);
            return map("PK_type", type, "PK_day", day.toString(), "total", times.size(),
                    "rank", mine == null ? 0 : times.indexOf((String) mine[2]) + 1, "clock_time", mine == null ? "" : mine[2]);
        });
        // The home page of a day: the night that ends on it (sleep clock-in from noon before, wake
        // clock-in that day), the clock-in of the type asked; no banner pictures and no snore
        // measurements (the app uploads none).
        on("POST", "user/getMainInfoV3", c -> {
            User u = self(c, "user_account");
            LocalDate day = day(c, "date");
            Object[] wake = clockIn(u, 0, day), sleep = null, mine = clockIn(u, c.num("clock_in_type"), day);
            for (Object[] k : clockIns) {
                LocalDateTime at = time((String) k[2]);
                if ((int) k[0] == u.id && (int) k[1] == 1 && !at.isBefore(day.minusDays(1).atTime(12, 0))
                        && at.isBefore(day.atTime(12, 0))) sleep = k;
            }
            Map<String, Object> rest = new LinkedHashMap<>();
            if (wake != null || sleep != null) {
                rest.put("rest_date", day.toString());
                rest.put("real_sleep_time", sleep == null ? "" : ((String) sleep[2]).substring(11, 16));
                rest.put("real_wake_time", wake == null ? "" : ((String) wake[2]).substring(11, 16));
                rest.put("sleep_time", wake == null || sleep == null ? 0
                        : Duration.between(time((String) sleep[2]), time((String) wake[2])).toMinutes());
            }
            return map("loop", new ArrayList<>(), "rest", rest, "snoring", new JsonObject(),
                    "clock_in", mine == null ? new JsonObject() : map("clock_in_type", mine[1], "clock_time", mine[2]));
        });
        on("POST", "user/getDeleteV3", c -> {
            User u = selfById(c);
            clockIns.removeIf(k -> (int) k[0] == u.id);
            return new JsonObject();
        });

        // The night's report (times in seconds): how often the bed was raised against snoring.
        on("POST", "user/getLastAntiSnoreReport", c -> {
            User u = selfById(c);
            long start = Long.parseLong(c.str("start_time")), end = Long.parseLong(c.str("end_time"));
            if (end <= start) throw new Fail(BAD_REQUEST, "结束时间应晚于开始时间");
            int times = 0;
            for (long[] k : iotCommands) if (k[0] == u.id && k[1] == 0 && k[2] >= start * 1000 && k[2] <= end * 1000) times++;
            return map("user_id", u.id, "start_time", start, "end_time", end,
                    "duration", end - start, "anti_snore_times", times);
        });
        // The night's 6-second windows, which the older version's night sends as it ends (is_snoring 1:
        // a snoring one); none where the app has no native features to measure them.
        on("POST", "user/dataUpload2", c -> {
            User u = selfById(c);
            if (!c.body.has("volumes") || !c.body.get("volumes").isJsonArray()) throw new Fail(BAD_REQUEST, "缺少参数volumes");
            int snoring = 0;
            for (JsonElement w : c.body.getAsJsonArray("volumes"))
                if (w.getAsJsonObject().get("is_snoring").getAsInt() == 1) snoring++;
            return map("user_id", u.id, "windows", c.body.getAsJsonArray("volumes").size(), "snoring", snoring);
        });
        on("POST", "user/uploadSnoreRecording", c -> {
            User u = selfById(c);
            byte[] audio = c.parts.get("audio");
            if (audio == null || audio.length == 0) throw new Fail(BAD_REQUEST, "缺少录音文件");
            recordings.merge(u.id, 1, Integer::sum);
            return map("user_id", u.id, "file_size", audio.length, "recordings", recordings.get(u.id));
        });

        // Beds: the type list, one bound bed, its two memory positions' names, the sleeper's side.
        on("GET", "bed/requestAllBedType", c -> {
            byToken(c.token);
            List<Object> list = new ArrayList<>();
            for (int id : new TreeSet<>(TYPES.keySet()))
                list.add(map("id", id, "bed_type", TYPES.get(id)[0], "time", TYPES.get(id)[1], "speed", TYPES.get(id)[2]));
            return list;
        });
        on("POST", "user/bed/requestBedInfo", c -> {
            User u = self(c, "user_account");
            Bed b = boundBed(u, c);
            Map<String, Object> m = bedInfo(b, u.account);
            m.put("select_status", b.id.equals(selected.get(u.account)));
            m.put("bed_side", sides.getOrDefault(u.id + ":" + b.id, 0));
            return m;
        });
        on("POST", "bed/modifyMemoryLocation", c -> {
            User u = self(c, "user_account");
            Bed b = boundBed(u, c);
            String[] names = memories.getOrDefault(u.id + ":" + b.id, new String[]{"", ""}).clone();
            for (JsonElement e : c.body.getAsJsonArray("memory_location")) {
                JsonObject m = e.getAsJsonObject();
                int id = m.get("memory_id").getAsInt();
                if (id != 1 && id != 2) throw new Fail(BAD_REQUEST, "记忆位置应为1或2");
                names[id - 1] = m.has("memory_name") ? m.get("memory_name").getAsString() : "";
            }
            memories.put(u.id + ":" + b.id, names);
            return List.of(map("memory_id", 1, "memory_name", names[0]), map("memory_id", 2, "memory_name", names[1]));
        });
        on("POST", "bed/getMemoryLocation", c -> {
            User u = self(c, "user_account");
            String[] names = memories.getOrDefault(u.id + ":" + boundBed(u, c).id, new String[]{"", ""});
            return List.of(map("memory_id", 1, "memory_name", names[0]), map("memory_id", 2, "memory_name", names[1]));
        });
        on("POST", "user/bed/selectBedSide", c -> {
            User u = self(c, "user_account");
            Bed b = boundBed(u, c);
            int side = c.num("bed_side");
            if (side < 0 || side > 2) throw new Fail(BAD_REQUEST, "床侧取值错误");
            sides.put(u.id + ":" + b.id, side);
            return map("device_id", b.id, "bed_side", side);
        });
        // An authorization ends from either side: the receiver loses the bed.
        on("POST", "user/authorization/cancelAuth", c -> {
            User u = byToken(c.token);
            String owner = account(c, "apply_account"), receiver = account(c, "reply_account"), device = c.str("device_id");
            if (!u.account.equals(owner) && !u.account.equals(receiver)) throw new Fail(NOT_YOURS, "账号与登录信息不符");
            if (!grants.removeIf(g -> g.device.equals(device) && g.owner.equals(owner) && g.receiver.equals(receiver)))
                throw new Fail(BAD_REQUEST, "该授权不存在");
            unbind(receiver, device);
            return new JsonObject();
        });

        on("GET", "about/getAllVersion", c -> {
            String platform = c.str("platform");
            Version v = versions.get(platform);
            return v == null ? List.of() : List.of(map("platform", platform, "version", v.version, "features", v.features,
                    "download_address", c.base + "download/" + platform + ".apk", "mandatory", v.mandatory));
        });
        on("POST", "about/getWakeTip", texts(1));
        on("POST", "about/getSleepTip", texts(2));
        on("POST", "about/getWakeShare", texts(3));
        on("POST", "about/getSleepShare", texts(4));
        on("POST", "about/getSplashTip", texts(5));
    }
}
