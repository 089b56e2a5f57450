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
        reply(exchange, 404, "text/plain", "not served yet");
    }

    // ---- login server ----

    private static void login(HttpExchange exchange, String path, String body) throws IOException {
        reply(exchange, 404, "text/plain", "not served yet");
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
