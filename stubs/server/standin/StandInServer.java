// Stand-in for the SDK's servers (login, cloud config, pay gateway, stats) on this machine; see the class comment.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's servers, for tests and the example: the login server, the cloud config
 * server, the pay gateway and the stats server, on 127.0.0.1 ports 80 and 443. stubs/hosts points
 * the SDK's host names here; the TLS key is made by keytool at build time (target/stub-tls.p12).
 * Each server works from the request it gets and keeps its state in memory.
 */
public final class StandInServer {
    /** "METHOD host path" of every request served, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private static HttpServer http;
    private static HttpsServer https;

    private StandInServer() {
    }

    /**
     * Starts this copy of the server. Robolectric loads the test classes anew for each test class,
     * so a server that another copy left running is stopped first (the JVM-wide system properties
     * hold the running one): the state a test reads is the state of the server it talks to.
     */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        Object[] running = (Object[]) System.getProperties().get("standin.servers");
        if (running != null) {
            for (Object server : running) {
                ((HttpServer) server).stop(0);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        System.getProperties().put("standin.servers", new Object[] {http, https});
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub-tls.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // JSSE sets up its classes now: once Robolectric installs Conscrypt, that setup fails in the JDK provider
        context.createSSLEngine();
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + host + " " + path);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        try {
            if (host.startsWith("config")) {
                config(exchange, path, body);
            } else if (host.startsWith("pay-gate")) {
                payGate(exchange, path, body);
            } else if (host.endsWith("games.example")) {
                login(exchange, path, body);
            } else if (host.startsWith("stats")) {
                stats(exchange, path, body);
            } else {
                reply(exchange, 404, "text/plain", "no such host: " + host);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    // ---- cloud config server ----

    /**
     * The body is the request JSON in URL-safe Base64 (app.lannerex.PayloadEncoder). The reply is the
     * config held for its app_id in stubs/server/standin/config/<app_id>.json with ret_code 10000,
     * or ret_code 10001 for an app id with no config there.
     */
    private static void config(HttpExchange exchange, String path, String body) throws IOException {
        try {
            String json = new String(java.util.Base64.getUrlDecoder().decode(body.trim()), StandardCharsets.UTF_8);
            String appId = new org.json.JSONObject(json).optString("app_id");
            java.nio.file.Path file = java.nio.file.Paths.get("stubs/server/standin/config", appId + ".json");
            org.json.JSONObject answer;
            if (appId.isEmpty() || !java.nio.file.Files.isRegularFile(file)) {
                answer = new org.json.JSONObject().put("ret_code", 10001).put("message", "unknown app id: " + appId);
            } else {
                String held = new String(java.nio.file.Files.readAllBytes(file), StandardCharsets.UTF_8);
                answer = new org.json.JSONObject(held).put("ret_code", 10000);
            }
            reply(exchange, 200, "application/json", answer.toString());
        } catch (org.json.JSONException e) {
            reply(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    // ---- pay gateway ----

    private static void payGate(HttpExchange exchange, String path, String body) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !path.endsWith("/api/gateway")) {
            reply(exchange, 404, "text/plain", "no such gateway call: " + path);
            return;
        }
        java.util.Map<String, String> form = new java.util.LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        form.put("token", token);
        payGateCalls.add(form);
        String bizType = form.get("bizType");
        String bizCode;
        String message;
        if (payGateRefusing) {
            bizCode = "0011";
            message = "refused";
        } else if (token == null || token.isEmpty()) {
            bizCode = "0002";
            message = "no token";
        } else if ("userAccessDevice".equals(bizType) || "cashierUserAccess".equals(bizType)) {
            bizCode = "0000";
            message = "ok";
        } else {
            bizCode = "0001";
            message = "unknown bizType: " + bizType;
        }
        reply(exchange, 200, "application/json", "{\"bizCode\":\"" + bizCode + "\",\"message\":\"" + message + "\",\"displayMsg\":\"\"}");
    }

    /** Form fields (and the token header) of each gateway call, in order. */
    public static final List<java.util.Map<String, String>> payGateCalls = new CopyOnWriteArrayList<>();
    /** Set by a test to make the gateway refuse every call (bizCode "0011"). */
    public static volatile boolean payGateRefusing;

    // ---- login server ----

    private static void login(HttpExchange exchange, String path, String body) throws IOException {
        java.util.Map<String, String> params = new com.google.gson.Gson().fromJson(body,
                new com.google.gson.reflect.TypeToken<java.util.Map<String, String>>() { }.getType());
        if (path.equals("/oauth/access-token")) {
            if (!"client_credentials".equals(params.get("grantType")) || loginEmpty(params.get("clientSecret"))) {
                loginReply(exchange, 4402, "client secret error", null);
                return;
            }
            String token = java.util.UUID.randomUUID().toString();
            loginTokens.add(token);
            java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("accessToken", token);
            data.put("tokenType", "bearer");
            data.put("expiresIn", 7200);
            data.put("scopes", new String[] {"user"});
            loginReply(exchange, 200, "success", data);
            return;
        }
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!auth.startsWith("Bearer ") || !loginTokens.contains(auth.substring(7))) {
            loginReply(exchange, 4403, "token invalid", null);
            return;
        }
        String username = params.get("username");
        LoginUser user = loginEmpty(username) ? null : loginUsers.get(username);
        switch (path) {
            case "/user/third-user/login":
                if (user == null) {
                    loginReply(exchange, 4300, "User not exists", null);
                } else if (!user.password.equals(params.get("password"))) {
                    loginReply(exchange, 4301, "Wrong password", null);
                } else {
                    loginReply(exchange, 200, "success", user.data());
                }
                return;
            case "/user/third-user/register":
                String password = params.get("password");
                String email = params.get("email");
                if (loginEmpty(username) || password == null || !password.matches("(?=.*[A-Za-z])(?=.*\\d).{6,16}")) {
                    loginReply(exchange, 4302, "Password format error", null);
                } else if (user != null) {
                    loginReply(exchange, 4307, "Username already exists", null);
                } else if (!loginEmpty(email) && loginUserByEmail(email) != null) {
                    loginReply(exchange, 4304, "Email already exists", null);
                } else {
                    user = new LoginUser(String.valueOf(10001 + loginUsers.size()), username, password,
                            params.get("tip"), email);
                    loginUsers.put(username, user);
                    loginReply(exchange, 200, "success", user.data());
                }
                return;
            case "/user/third-user/reset-pwd":
                boolean byEmail = "3".equals(params.get("rpt"));
                if (byEmail) {
                    user = loginUserByEmail(params.get("email"));
                }
                if (user == null) {
                    loginReply(exchange, byEmail ? 4303 : 4300, byEmail ? "Email not exists" : "User not exists", null);
                } else if (loginEmpty(user.tip)) {
                    loginReply(exchange, 4305, "Tip not set", null);
                } else if (!loginTip(user.tip).equals(loginTip(params.get("tip")))) {
                    loginReply(exchange, 4306, "Wrong tip answer", null);
                } else {
                    user.password = params.get("newPassword");
                    loginReply(exchange, 200, "success", user.data());
                }
                return;
            default:
                reply(exchange, 404, "text/plain", "no such path: " + path);
        }
    }

    private static final java.util.Map<String, LoginUser> loginUsers = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Set<String> loginTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private static final class LoginUser {
        final String userId;
        final String username;
        final String tip;
        final String email;
        String password;

        LoginUser(String userId, String username, String password, String tip, String email) {
            this.userId = userId;
            this.username = username;
            this.password = password;
            this.tip = tip;
            this.email = email;
        }

        java.util.Map<String, Object> data() {
            java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("userId", userId);
            data.put("username", username);
            data.put("avatarUrl", "");
            data.put("gender", "");
            return data;
        }
    }

    private static LoginUser loginUserByEmail(String email) {
        for (LoginUser user : loginUsers.values()) {
            if (!loginEmpty(email) && email.equals(user.email)) {
                return user;
            }
        }
        return null;
    }

    /** A tip JSON string ({"question":..,"answer":..}) as a map, so key order does not matter. */
    private static java.util.Map<?, ?> loginTip(String tip) {
        java.util.Map<?, ?> map = loginEmpty(tip) ? null : new com.google.gson.Gson().fromJson(tip, java.util.Map.class);
        return map == null ? java.util.Collections.emptyMap() : map;
    }

    private static boolean loginEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void loginReply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        java.util.Map<String, Object> envelope = new java.util.LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("timestamp", System.currentTimeMillis());
        envelope.put("data", data);
        reply(exchange, 200, "application/json", new com.google.gson.Gson().toJson(envelope));
    }

    // ---- stats server ----

    private static void stats(HttpExchange exchange, String path, String body) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !"/v1/events".equals(path)) {
            reply(exchange, 404, "text/plain", "no such endpoint: " + path);
            return;
        }
        try {
            JSONObject upload = new JSONObject(body);
            JSONArray events = (JSONArray) upload.remove("events");
            for (int i = 0; i < events.length(); i++) {
                statsEvents.add(events.getJSONObject(i).put("context", upload));
            }
            reply(exchange, 200, "application/json", new JSONObject().put("received", events.length()).toString());
        } catch (JSONException | RuntimeException e) {
            reply(exchange, 400, "text/plain", "bad upload: " + e);
        }
    }

    /** Each event the stats server took, with its upload's context under "context". */
    public static final List<JSONObject> statsEvents = new CopyOnWriteArrayList<>();

    // ---- helpers ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
