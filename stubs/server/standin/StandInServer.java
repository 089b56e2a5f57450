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

    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", StandInServer::handle);
            server.start();
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub-tls.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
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
        reply(exchange, 404, "text/plain", "not served yet");
    }

    // ---- login server ----

    private static void login(HttpExchange exchange, String path, String body) throws IOException {
        reply(exchange, 404, "text/plain", "not served yet");
    }

    // ---- stats server ----

    private static void stats(HttpExchange exchange, String path, String body) throws IOException {
        reply(exchange, 404, "text/plain", "not served yet");
    }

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
