/*
 * A small working replacement of the app's HTTP service, for tests and the run command. It listens
 * on 127.0.0.1 (a free port), loads users, their call records (details, recall history and
 * recordings), ads and the latest version from a JSON data file, decrypts the RSA-encrypted
 * parameters with a key pair of its own, and keeps what the app sends (sessions, custom info,
 * suggestions, registrations, synced calls, call-backs) in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * handle serves record/ paths as generated silent WAV audio, answers 404 for unlisted paths,
 * merges the decoded query and body parameters, looks up the sid session, and wraps route's result
 * or a Fail in a status, statusInfo and data JSON envelope. Sessions map login tokens to the
 * loaded user maps, which sync and appCallback edit in place, so later call lists show
 * followStatus 1 and the added history rows. The constructor dates rows relative to today and
 * sorts calls newest first. start must run before any request, since decryption and baseUrl need
 * the key pair and server it sets.
 */
public class ApiServer implements HttpHandler {
    private static final List<String> SID_PATHS = Arrays.asList("app/callList", "app/callListDetails",
            "app/callHistoryList", "app/saveCustomInfo", "app/wordAdvertisement", "app/regist", "app/syncCalllist");
    private static final List<String> OPEN_PATHS = Arrays.asList("app/login", "app/suggest", "app/checkVersion",
            "cb/user/check", "cb/appCallback");

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Map<String, Integer> recordings = new HashMap<>();
    private final List<String> recallTokens = new ArrayList<>();
    private final Map<String, Map<String, Object>> customInfo = new HashMap<>();
    private final List<String> suggestions = new ArrayList<>();
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final List<Map<String, Object>> syncedCalls = new ArrayList<>();
    private final List<Map<String, String>> callbacks = new ArrayList<>();
    private HttpServer server;
    private KeyPair keys;

    /** A failed request: its status and statusInfo. */
    static class Fail extends Exception {
        final int status;

        Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    @SuppressWarnings("unchecked")
    public ApiServer(String dataPath) throws IOException {
        data = mapper.readValue(new File(dataPath), Map.class);
        for (Map<String, Object> user : list(data, "users")) {
            List<Map<String, Object>> calls = list(user, "calls");
            for (Map<String, Object> call : calls) {
                stamp(call);
                for (Map<String, Object> row : list(call, "history")) {
                    stamp(row);
                }
            }
            calls.sort((a, b) -> (b.get("begin") + "|" + b.get("id")).compareTo(a.get("begin") + "|" + a.get("id")));
        }
    }

    public static ApiServer start(String dataPath) throws IOException {
        ApiServer api = new ApiServer(dataPath);
        api.start();
        return api;
    }

    public void start() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<String> suggestions() {
        return new ArrayList<>(suggestions);
    }

    public synchronized List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    public synchronized List<Map<String, Object>> syncedCalls() {
        return new ArrayList<>(syncedCalls);
    }

    public synchronized List<Map<String, String>> callbacks() {
        return new ArrayList<>(callbacks);
    }

    /** Name, intention and memo stored for a caller of that user, or null. */
    public synchronized Map<String, Object> customInfo(String uid, String caller) {
        return customInfo.get(uid + "|" + caller);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("record/") && recordings.containsKey(path.substring(7))) {
            send(exchange, 200, "audio/wav", wav(recordings.get(path.substring(7))));
            return;
        }
        if (!SID_PATHS.contains(path) && !OPEN_PATHS.contains(path)) {
            send(exchange, 404, "text/plain", ("no such path: " + path).getBytes("UTF-8"));
            return;
        }
        Map<String, Object> answer;
        try {
            Map<String, String> params;
            try {
                params = params(exchange.getRequestURI().getRawQuery(), true);
                params.putAll(params(new String(body, "UTF-8"), false));
            } catch (Exception e) {
                throw new Fail(2, "请求参数无法解析");
            }
            Map<String, Object> user = sessions.get(params.get("sid"));
            if (SID_PATHS.contains(path) && user == null) {
                throw new Fail(173, "登录已过期，请重新登录");
            }
            answer = map("status", 0, "statusInfo", "", "data", route(path, params, user));
        } catch (Fail f) {
            answer = map("status", f.status, "statusInfo", f.getMessage(), "data", null);
        }
        send(exchange, 200, "application/json; charset=utf-8", mapper.writeValueAsBytes(answer));
    }

    private Object route(String path, Map<String, String> p, Map<String, Object> user) throws Fail {
        switch (path) {
        case "app/login":
            return login(p);
        case "app/callList":
            return callList(user, p);
        case "app/callListDetails":
            return details(user, call(user, p.get("callId")));
        case "app/callHistoryList":
            return history(call(user, p.get("callId")));
        case "app/saveCustomInfo":
            return saveCustomInfo(user, p);
        case "app/wordAdvertisement":
            return map("dataList", data.get("ads"));
        case "app/regist":
            registrations.add(strings("uid", user.get("uid"), "bpuid", need(p, "bpuid"), "deviceid", p.get("deviceid")));
            return null;
        case "app/syncCalllist":
            return sync(user, need(p, "p"));
        case "app/suggest":
            suggestions.add(need(p, "suggest"));
            return null;
        case "app/checkVersion":
            return checkVersion(p.get("version"));
        case "cb/user/check":
            String token = UUID.randomUUID().toString().replace("-", "");
            recallTokens.add(token);
            return map("tk", token, "cnum", data.get("callbackNumber"), "ext", "");
        default:
            return appCallback(p);
        }
    }

    private Object login(Map<String, String> p) throws Fail {
        for (Map<String, Object> user : list(data, "users")) {
            if (user.get("username").equals(p.get("username")) && user.get("password").equals(p.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, user);
                return map("token", token, "uid", user.get("uid"));
            }
        }
        throw new Fail(1, "用户名或密码错误");
    }

    private Object callList(Map<String, Object> user, Map<String, String> p) {
        int type = toInt(p.get("type"), -1);
        int pageSize = toInt(p.get("pageSize"), 20);
        List<Map<String, Object>> calls = list(user, "calls");
        int from = 0;
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).get("id").equals(p.get("lastId"))) {
                from = i + 1;
            }
        }
        List<Object> page = new ArrayList<>();
        boolean showMore = false;
        for (int i = from; i < calls.size(); i++) {
            Map<String, Object> call = calls.get(i);
            if (type != -1 && type != toInt(call.get("type"), -1)) {
                continue;
            }
            if (page.size() == pageSize) {
                showMore = true;
                break;
            }
            Map<String, Object> item = map("id", call.get("id"), "callId", call.get("callId"), "begin", call.get("begin"),
                    "type", call.get("type"), "followStatus", toInt(call.get("followStatus"), 0),
                    "intention", toInt(call.get("intention"), 0), "memo", call.get("memo"), "telArea", call.get("telArea"),
                    "caller", call.get("caller"), "callee", call.get("callee"), "callerName", call.get("callerName"));
            Map<String, Object> custom = customInfo.get(user.get("uid") + "|" + call.get("caller"));
            if (custom != null) {
                item.putAll(custom);
            }
            page.add(item);
        }
        return map("dataList", page, "showMore", showMore);
    }

    private Map<String, Object> call(Map<String, Object> user, String id) throws Fail {
        for (Map<String, Object> call : list(user, "calls")) {
            if (call.get("id").equals(id)) {
                return call;
            }
        }
        throw new Fail(3, "通话记录不存在");
    }

    @SuppressWarnings("unchecked")
    private Object details(Map<String, Object> user, Map<String, Object> call) {
        Map<String, Object> detail = new LinkedHashMap<>();
        if (call.get("detail") != null) {
            detail.putAll((Map<String, Object>) call.get("detail"));
        }
        int dialTimes = 0;
        int callTimes = 0;
        for (Map<String, Object> other : list(user, "calls")) {
            if (other.get("caller").equals(call.get("caller"))) {
                dialTimes++;
                callTimes += toInt(other.get("type"), 0) == 1 ? 1 : 0;
            }
        }
        detail.putAll(map("callId", call.get("callId"), "caller", call.get("caller"), "callee", call.get("callee"),
                "telArea", call.get("telArea"), "times", duration(call), "audiourl", audioUrl(call),
                "dialTimes", String.valueOf(dialTimes), "callTimes", String.valueOf(callTimes)));
        return map("appCallListDetails", detail);
    }

    private Object history(Map<String, Object> call) {
        List<Map<String, Object>> rows = new ArrayList<>(list(call, "history"));
        rows.sort((a, b) -> ((String) b.get("begin")).compareTo((String) a.get("begin")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(map("begin", row.get("begin"), "type", row.get("type"), "times", duration(row), "audiourl", audioUrl(row)));
        }
        return map("dataList", out);
    }

    private Object saveCustomInfo(Map<String, Object> user, Map<String, String> p) throws Fail {
        customInfo.put(user.get("uid") + "|" + need(p, "caller"), map("callerName", p.get("callerName"),
                "intention", toInt(p.get("intention"), 0), "memo", p.get("memo")));
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object sync(Map<String, Object> user, String payload) throws Fail {
        List<Map<String, Object>> calls;
        try {
            calls = (List<Map<String, Object>>) mapper.readValue(payload, Map.class).get("syncCall");
        } catch (Exception e) {
            throw new Fail(2, "请求参数无法解析");
        }
        for (Map<String, Object> item : calls == null ? new ArrayList<Map<String, Object>>() : calls) {
            syncedCalls.add(item);
            Object time = item.get("callTime");
            followed(user, (String) item.get("callId"), "直拨", time instanceof Number ? ((Number) time).longValue() : 0L);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object checkVersion(String version) {
        Map<String, Object> latest = new LinkedHashMap<>((Map<String, Object>) data.get("latestVersion"));
        boolean force = compare(version, (String) latest.remove("minVersion")) < 0;
        latest.put("update", compare(version, (String) latest.get("version")) < 0 ? 1 : 0);
        latest.put("forceUpdate", force ? "1" : "0");
        return latest;
    }

    private Object appCallback(Map<String, String> p) throws Fail {
        if (!recallTokens.remove(p.get("tk"))) {
            throw new Fail(4, "回呼令牌无效");
        }
        Map<String, String> call = strings("caller", need(p, "utel"), "callee", need(p, "vtel"), "uid", p.get("uid"),
                "pid", p.get("pid"), "uname", p.get("uname"));
        callbacks.add(call);
        for (Map<String, Object> user : list(data, "users")) {
            if (user.get("uid").equals(p.get("uid"))) {
                followed(user, p.get("pid"), "回呼", System.currentTimeMillis());
            }
        }
        return null;
    }

    /** Marks the user's call record followed and adds the new call to its history. */
    private void followed(Map<String, Object> user, String id, String type, long millis) {
        for (Map<String, Object> call : list(user, "calls")) {
            if (call.get("id").equals(id)) {
                call.put("followStatus", 1);
                list(call, "history").add(map("begin", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)),
                        "type", type, "seconds", 0));
            }
        }
    }

    /**
     * Query or form parameters. "p" in the query holds the JSON parameters, RSA-encrypted or plain (plain
     * JSON reaches the server only percent-encoded: HttpServer refuses a raw '"' in the URI); "data" in
     * a form body holds the form RSA-encrypted.
     */
    private Map<String, String> params(String raw, boolean query) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (query && key.equals("p")) {
                params.putAll(json(value.startsWith("{") ? value : URLDecoder.decode(decrypt(value), "UTF-8")));
            } else if (!query && key.equals("data")) {
                params.putAll(params(decrypt(value), false));
            } else {
                params.put(key, value);
            }
        }
        return params;
    }

    private Map<String, String> json(String text) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) mapper.readValue(text, Map.class)).entrySet()) {
            params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return params;
    }

    /** Base64 text of 128-byte RSA/ECB/PKCS1Padding blocks, decrypted block by block. */
    private String decrypt(String text) throws Exception {
        byte[] bytes = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i += 128) {
            out.write(cipher.doFinal(bytes, i, Math.min(128, bytes.length - i)));
        }
        return out.toString("UTF-8");
    }

    private void stamp(Map<String, Object> row) {
        row.put("begin", LocalDate.now().minusDays(toInt(row.get("day"), 0)) + " " + row.get("time"));
        if (row.get("recording") != null) {
            recordings.put((String) row.get("recording"), toInt(row.get("seconds"), 1));
        }
    }

    private String audioUrl(Map<String, Object> row) {
        return row.get("recording") == null ? null : baseUrl() + "record/" + row.get("recording");
    }

    private static String duration(Map<String, Object> row) {
        int seconds = toInt(row.get("seconds"), 0);
        return seconds == 0 ? "" : String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A silent 8 kHz, 8-bit mono WAV of that many seconds. */
    private static byte[] wav(int seconds) {
        int size = 8000 * seconds;
        byte[] out = new byte[44 + size];
        Arrays.fill(out, 44, out.length, (byte) 128);
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(size);
        return out;
    }

    private static int compare(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static String need(Map<String, String> p, String key) throws Fail {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(2, "缺少参数" + key);
        }
        return value;
    }

    private static int toInt(Object value, int fallback) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> owner, String key) {
        if (owner.get(key) == null) {
            owner.put(key, new ArrayList<Map<String, Object>>());
        }
        return (List<Map<String, Object>>) owner.get(key);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> strings(Object... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1]));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
