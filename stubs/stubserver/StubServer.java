/*
 * Stand-in for the app's own API server, Baidu OCR, WeChat sign-in and the chat service, for tests
 * and the README's start command. One small HTTP server on 127.0.0.1 (free port); every answer is
 * built from the request and the in-memory state (users, tokens, chat sessions) or config.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer {
    /** The setting through which the RxHttp stand-in reaches this server. */
    public static final String URL_PROPERTY = "app.server.url";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static volatile JsonObject configs = new JsonObject();

    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();   // username -> User
    private static final AtomicLong nextUserId = new AtomicLong(10001);
    private static final Map<String, Boolean> baiduTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> wechatTokens = new ConcurrentHashMap<>(); // token -> openid
    private static final Map<String, String> chatSessions = new ConcurrentHashMap<>(); // visitorId -> sessionId

    private StubServer() {
    }

    /** Starts the server once per JVM; returns "http://127.0.0.1:PORT/" and sets app.server.url. */
    public static synchronized String start() {
        return start(0);
    }

    private static synchronized String start(int port) {
        if (server == null) {
            try {
                configs = loadConfigs();
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/", StubServer::handle);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(executor);
                // The dispatcher thread takes the daemon flag of the thread that starts it, so a
                // forgotten stop() never keeps the test JVM alive.
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
        System.setProperty(URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            if (baseUrl.equals(System.getProperty(URL_PROPERTY))) {
                System.clearProperty(URL_PROPERTY);
            }
            baseUrl = null;
        }
    }

    /** Forgets users, tokens and chat sessions, and re-reads config.json. */
    public static void reset() {
        users.clear();
        baiduTokens.clear();
        wechatTokens.clear();
        chatSessions.clear();
        configs = loadConfigs();
    }

    /** Optional argument: a fixed port (e.g. 8089, the default in rxhttp.properties); else a free one. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        new CountDownLatch(1).await(); // serve until the process is killed
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (matches(path, "policy/agreement.html")) {
                send(ex, 200, "text/html", "<html><body><p>用户协议（渠道" + p.get("channelId") + "）：使用本应用即表示同意本协议。</p></body></html>");
                return;
            }
            // Every rest/2.0/ path other than accurate_basic gets error 6 here, unlike Baidu,
            // which also serves its other OCR APIs such as general_basic; sns/oauth2/refresh_token
            // likewise gets the 404 answer, though WeChat serves it.
            if (matches(path, "api/queryConfigByKey")) answer = queryConfig(p);
            else if (matches(path, "api/doRegister")) answer = register(p);
            else if (matches(path, "api/dologin")) answer = login(p);
            else if (matches(path, "api/queryPolicy")) answer = policy(p);
            else if (matches(path, "api/queryVipGoods")) answer = vipGoods(p);
            else if (matches(path, "oauth/2.0/token")) answer = baiduToken(p);
            else if (matches(path, "rest/2.0/ocr/v1/accurate_basic")) answer = baiduOcr(p);
            else if (path.startsWith("rest/2.0/")) answer = err("error_code", 6, "error_msg", "No permission to access data");
            else if (matches(path, "sns/oauth2/access_token")) answer = wechatToken(p);
            else if (matches(path, "sns/userinfo")) answer = wechatUserInfo(p);
            else if (matches(path, "chat/connect")) answer = chatConnect(p);
            else if (matches(path, "chat/send")) answer = chatSend(p);
            else {
                status = 404;
                answer = err("code", 404, "msg", "not found");
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = err("code", 500, "msg", String.valueOf(e));
        }
        send(ex, status, "application/json", GSON.toJson(answer));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Exact path, or the same path under a prefix (e.g. an SDK base path). */
    private static boolean matches(String path, String route) {
        return path.equals(route) || path.endsWith("/" + route);
    }

    /** Query parameters plus a form (or JSON object) body. A parameter named "" keeps the key "". */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.contains("json") && body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
            }
        } else {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject err(String codeName, int code, String msgName, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(codeName, code);
        o.addProperty(msgName, msg);
        return o;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---------------------------------------------------------------- app API server

    private static JsonObject loadConfigs() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/config.json")) {
            if (in != null) return parseConfigs(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
        for (Path f : new Path[]{Paths.get("stubs/stubserver/config.json"), Paths.get("config.json")}) {
            if (Files.isRegularFile(f)) {
                try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                    return parseConfigs(r);
                } catch (IOException ignored) {
                }
            }
        }
        System.err.println("StubServer: config.json not found; every config key answers 404");
        return new JsonObject();
    }

    private static JsonObject parseConfigs(Reader r) {
        JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonObject()) continue; // e.g. "_comment"
            JsonObject entry = e.getValue().getAsJsonObject().deepCopy();
            if (entry.has("obj") && entry.get("obj").isJsonObject()) { // AdConfigModel.obj is Map<String, String>
                JsonObject obj = new JsonObject();
                for (Map.Entry<String, JsonElement> o : entry.getAsJsonObject("obj").entrySet()) {
                    obj.addProperty(o.getKey(), o.getValue().isJsonPrimitive() ? o.getValue().getAsString() : o.getValue().toString());
                }
                entry.add("obj", obj);
            }
            out.add(e.getKey(), entry);
        }
        return out;
    }

    private static JsonObject queryConfig(Map<String, String> p) {
        String key = p.get("key");
        JsonObject entry = key == null ? null : configs.getAsJsonObject(key);
        if (entry == null) {
            JsonObject o = err("code", 404, "msg", "no config for key");
            o.addProperty("closeAd", 0);
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "查询成功");
        o.addProperty("closeAd", 0);
        o.addProperty("vacation", 0);
        for (Map.Entry<String, JsonElement> e : entry.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    private static JsonObject register(Map<String, String> p) {
        String username = p.get("username");
        if (empty(username)) return err("code", 400, "msg", "用户名不能为空");
        if (username.length() > 32) return err("code", 400, "msg", "用户名过长");
        synchronized (users) {
            if (users.containsKey(username)) return err("code", 1, "msg", "用户已存在");
            JsonObject user = newUser(username, p);
            users.put(username, user);
            return ok("注册成功", user);
        }
    }

    private static JsonObject newUser(String username, Map<String, String> p) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(nextUserId.getAndIncrement()));
        user.addProperty("appid", p.getOrDefault("appid", ""));
        user.addProperty("username", username);
        user.addProperty("password", p.getOrDefault("", ""));
        user.addProperty("loginType", p.getOrDefault("loginType", "1"));
        user.addProperty("nickName", empty(p.get("nickName")) ? username : p.get("nickName"));
        user.addProperty("fromType", p.getOrDefault("packageName", ""));
        user.addProperty("isVip", 0);
        user.addProperty("isOldUser", "0");
        user.addProperty("state", "0");
        user.addProperty("openVipFaild", false);
        user.addProperty("createDate", now);
        user.addProperty("updateDate", now);
        return user;
    }

    private static JsonObject login(Map<String, String> p) {
        JsonObject user = users.get(String.valueOf(p.get("username")));
        if (user == null) return err("code", 3, "msg", "用户不存在");
        if (!user.get("password").getAsString().equals(p.getOrDefault("", ""))) return err("code", 2, "msg", "用户名或密码错误");
        return ok("登录成功", user);
    }

    private static JsonObject ok(String msg, JsonObject user) {
        JsonObject o = err("code", 200, "msg", msg);
        o.add("obj", user.deepCopy());
        return o;
    }

    /** For tests: the VIP state the server keeps for a registered user. */
    public static void setVip(String username, int isVip) {
        users.get(username).addProperty("isVip", isVip);
    }

    /** Type 0 (privacy policy) as text, type 1 (user agreement) as a page, for any known channel. */
    private static JsonObject policy(Map<String, String> p) {
        String channel = p.get("channelId"), type = p.get("type");
        if (empty(channel)) return err("code", 404, "msg", "渠道不存在");
        JsonObject obj = new JsonObject();
        obj.addProperty("channelId", channel);
        obj.addProperty("channelType", type);
        obj.addProperty("privContent", "0".equals(type) ? "隐私政策（渠道" + channel + "）：我们只为提供服务收集必要的信息。" : "");
        obj.addProperty("pageUrl", "0".equals(type) ? "" : baseUrl + "policy/agreement.html?channelId=" + channel);
        JsonObject o = err("code", 200, "msg", "查询成功");
        o.add("obj", obj);
        return o;
    }

    private static JsonObject vipGoods(Map<String, String> p) {
        JsonArray goods = new JsonArray();
        for (String[] g : new String[][]{{"month", "月度会员", "18"}, {"year", "年度会员", "68"}, {"forever", "永久会员", "128"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("appName", p.get("appName"));
            o.addProperty("productKey", p.get("packageName") + "." + g[0]);
            o.addProperty("productName", g[1]);
            o.addProperty("productPrice", g[2]);
            goods.add(o);
        }
        JsonObject o = err("code", 200, "msg", "查询成功");
        o.add("obj", goods);
        return o;
    }

    // ---------------------------------------------------------------- Baidu OCR

    private static JsonObject baiduToken(Map<String, String> p) {
        // Only grant_type is checked in this stub: client_id and client_secret may be anything or
        // missing, whereas Baidu's token endpoint refuses unknown or missing keys.
        if (!"client_credentials".equals(p.get("grant_type"))) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "unsupported_grant_type");
            o.addProperty("error_description", "The authorization grant type is not supported: " + p.get("grant_type"));
            return o;
        }
        String token = "24." + randomHex(16) + ".2592000." + (System.currentTimeMillis() / 1000) + ".stub";
        // Here a token stays valid until reset() or the end of the process, whatever expires_in
        // says; Baidu's tokens lapse after expires_in seconds.
        baiduTokens.put(token, Boolean.TRUE);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 2592000);
        o.addProperty("scope", "public brain_all_scope");
        return o;
    }

    private static JsonObject baiduOcr(Map<String, String> p) {
        String token = p.get("access_token");
        if (empty(token) || !baiduTokens.containsKey(token)) {
            return err("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        // Only the image parameter is read: options such as detect_direction or probability are
        // ignored, so the answer never has the direction or probability fields that Baidu adds
        // when they are asked for.
        byte[] image = decodeImage(p.get("image"));
        if (image == null) return err("error_code", 216201, "error_msg", "image format error");
        // Text comes from running tesseract locally, so when that program is not installed every
        // valid request gets 282000 here, where Baidu would return the recognized words.
        List<String> lines = tesseract(image);
        if (lines == null) return err("error_code", 282000, "error_msg", "internal error");
        JsonArray words = new JsonArray();
        for (String line : lines) {
            JsonObject w = new JsonObject();
            w.addProperty("words", line);
            words.add(w);
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", RANDOM.nextLong() & Long.MAX_VALUE);
        o.addProperty("words_result_num", words.size());
        o.add("words_result", words);
        return o;
    }

    /** Base64 (an unescaped '+' may arrive as ' '; a data: prefix is dropped) of a JPEG, PNG or BMP. */
    private static byte[] decodeImage(String b64) {
        if (empty(b64)) return null;
        String s = b64.trim();
        // A data: header is stripped here, and no size or resolution limit is checked; Baidu
        // expects the Base64 text without such a header and rejects images beyond its limits.
        if (s.startsWith("data:") && s.contains(",")) s = s.substring(s.indexOf(',') + 1);
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(s.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean bmp = b.length > 2 && b[0] == 'B' && b[1] == 'M';
        return jpeg || png || bmp ? b : null;
    }

    /** Non-blank lines from tesseract, or null when it cannot run. */
    private static List<String> tesseract(byte[] image) {
        Path img = null;
        try {
            img = Files.createTempFile("stub-ocr", ".img");
            Files.write(img, image);
            String text = runTesseract(img, "eng+chi_sim");
            if (text == null) text = runTesseract(img, "eng"); // chi_sim data missing
            if (text == null) return null;
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\\R")) {
                // tesseract spaces out Chinese characters; Baidu does not
                line = line.replaceAll("(?<=[\\u4e00-\\u9fff])\\s+(?=[\\u4e00-\\u9fff])", "").trim();
                if (!line.isEmpty()) lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            return null;
        } finally {
            if (img != null) img.toFile().delete();
        }
    }

    private static String runTesseract(Path img, String langs) {
        Path out = null;
        try {
            out = Files.createTempFile("stub-ocr", ".txt");
            Process proc = new ProcessBuilder("tesseract", img.toString(), "stdout", "-l", langs)
                    .redirectOutput(out.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            if (!proc.waitFor(60, TimeUnit.SECONDS)) {
                proc.destroyForcibly();
                return null;
            }
            return proc.exitValue() == 0 ? new String(Files.readAllBytes(out), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            if (out != null) out.toFile().delete();
        }
    }

    // ---------------------------------------------------------------- WeChat sign-in

    private static JsonObject wechatToken(Map<String, String> p) {
        String code = p.get("code");
        // Any non-empty code is accepted, appid, secret and grant_type go unchecked, and a code
        // can be used again, always giving the openid wx_ plus that code; WeChat takes each code
        // only once and ties the openid to the user and app, not to the code.
        if (empty(code)) return err("errcode", 40029, "errmsg", "invalid code");
        String openid = "wx_" + code;
        String token = randomHex(16);
        // The token never lapses here despite expires_in, and the refresh_token is not kept;
        // WeChat expires its tokens.
        wechatTokens.put(token, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", randomHex(16));
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    private static JsonObject wechatUserInfo(Map<String, String> p) {
        String openid = p.get("openid");
        String token = p.get("access_token");
        if (empty(openid) || empty(token) || !openid.equals(wechatTokens.get(token))) {
            return err("errcode", 40001, "errmsg", "invalid credential");
        }
        // This stub never returns a unionid; WeChat adds one when the app is bound to an Open
        // Platform account.
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
        o.addProperty("sex", 0);
        o.addProperty("language", p.getOrDefault("lang", "zh_CN"));
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", "");
        o.add("privilege", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- chat service

    private static JsonObject chatConnect(Map<String, String> p) {
        String visitor = p.get("visitorId");
        if (empty(visitor)) return err("code", 400, "msg", "缺少访客");
        String session = chatSessions.computeIfAbsent(visitor, v -> "s_" + randomHex(8));
        JsonObject o = err("code", 200, "msg", "ok");
        o.addProperty("sessionId", session);
        return o;
    }

    private static JsonObject chatSend(Map<String, String> p) {
        String visitor = p.get("visitorId");
        String session = empty(visitor) ? null : chatSessions.get(visitor);
        if (session == null) return err("code", 401, "msg", "未连接");
        JsonObject o = err("code", 200, "msg", "ok");
        o.addProperty("sessionId", session);
        o.addProperty("reply", "客服已收到：" + p.getOrDefault("text", ""));
        return o;
    }
}
