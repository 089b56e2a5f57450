/*
 * Sends blocking HTTP requests and returns the status code with the whole body as text. get folds
 * params into the query string and post passes raw bytes. Both end in send, which uses one
 * connection per call: it sets headers, writes any body, reads the reply and disconnects. The
 * request overloads only forward, and parseUrlParams separately decodes a url's query into a map.
 */
package app.network.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** The SDK's HTTP client over HttpURLConnection: a GET with query params, a POST with a body. */
public class HttpClient {

    /**
     * Runs on the calling thread. Timeouts are in milliseconds, as HttpURLConnection takes them.
     */
    public static NetResponse get(String url, Map<String, String> headers, Map<String, ?> params,
                                  int connectTimeout, int readTimeout) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Each key and value is form-encoded in UTF-8, and String.valueOf turns a null
                // value into "null". Only the first pair goes in without a leading '&'.
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        return send("GET", full, headers, null, connectTimeout, readTimeout);
    }

    public static NetResponse post(String url, Map<String, String> headers, byte[] body,
                                   int connectTimeout, int readTimeout) throws IOException {
        return send("POST", url, headers, body, connectTimeout, readTimeout);
    }

    /** The netcore form: a GET with params. The tag names the caller's API and is not sent. */
    public static NetResponse request(String tag, String url, Map<String, String> headers, Map<String, String> params,
                                      int connectTimeout, int readTimeout) throws IOException {
        return get(url, headers, params, connectTimeout, readTimeout);
    }

    /** The netcore form: a POST with a body. */
    public static NetResponse request(String tag, String url, Map<String, String> headers, byte[] body,
                                      int connectTimeout, int readTimeout) throws IOException {
        return post(url, headers, body, connectTimeout, readTimeout);
    }

    /** The query parameters of a url (after its first '?'), decoded. */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> map = new HashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return map;
        }
        // Splitting on '#' as well as '&' cuts a fragment off the last value. For example,
        // "?a=1#top" yields a=1, and "top" is dropped because it has no '='.
        for (String pair : url.substring(start + 1).split("[&#]")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or an empty name, such as "=v". A later pair with the same
            // name overwrites the earlier value.
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // skip a malformed pair
                }
            }
        }
        return map;
    }

    private static NetResponse send(String method, String url, Map<String, String> headers, byte[] body,
                                    int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // setDoOutput must come before getOutputStream. The body stream is closed before the
            // response code is requested.
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // For status 400 and above the body comes from the error stream, because
            // getInputStream throws for those codes. A null error stream leaves the body empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = stream.read(buf)) != -1) {
                        bytes.write(buf, 0, n);
                    }
                }
            }
            // Decodes as UTF-8 whatever charset the server declares.
            return new NetResponse(status, bytes.toString("UTF-8"));
        } finally {
            // Runs even when writing or reading throws, so the connection is released before the
            // exception reaches the caller.
            connection.disconnect();
        }
    }
}
