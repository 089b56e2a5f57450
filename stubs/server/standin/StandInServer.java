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
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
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

    private static void config(HttpExchange exchange, String path, String body) throws IOException {
        reply(exchange, 404, "text/plain", "not served yet");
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
