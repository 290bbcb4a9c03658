/*
 * Stand-in for the app's API server: the service behind api.network.ApiService (release base
 * https://www.primary-server.example/app-api/), run on this machine's loopback for the start and the
 * tests. Everything lives in memory: accounts (the phone number plus the "_JD" suffix the app adds),
 * verification codes (the "SMS" is printed to this server's output instead of sent), tokens with
 * an expiry, beds and their bindings, authorizations, anti-snore settings, feedback and the app
 * version record. Every answer is the envelope {code, msg, data}: code 10000 is success, 20001 an
 * account that is not registered, 40001/40002 an expired/unknown token, 50007 no selected bed.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
                "initial_password", u.password == null ? 0 : 1);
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

    static Map<String, Object> selectBedResponse(Bed b, String account) {
        Object[] t = TYPES.get(b.type);
        return map("bed_info", bedInfo(b, account), "bed_type", t == null ? map("id", b.type, "bed_type", "")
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
                case "forget": case "replace":
                    registered(account);
                    break;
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
            if (level < 1 || level > 4) throw new Fail(BAD_REQUEST, "干预等级应为1-4");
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
            if (!u.account.equals(b.owner)) throw new Fail(NOT_OWNER, "只有床的主人可以修改床型");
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
        int[] percentages = {150, 130, 110, 90};
        return map("id", u.id, "user_id", u.id, "snore_level", u.snoreLevel,
                "snore_level_times", "150,130,110,90", "snore_level_time", 5 - u.snoreLevel,
                "snore_level_time_percentage", percentages[u.snoreLevel - 1], "snore_level_first", u.snoreFirst,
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
}
