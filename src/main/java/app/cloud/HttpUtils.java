/*
 * Sends a form POST over HttpURLConnection and returns the status, headers and body as a
 * UrlResponse. post is the header-less entry point that CloudConfigClient uses. postForm sets
 * timeouts, content type and redirects, applies any extra headers and writes the body. It reads
 * the whole response before disconnecting. Connection and write failures surface as IOException,
 * which the caller's retry loop relies on.
 */
package app.cloud;

import ad.lib.util.Logger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpUtils {
    /**
     * Both timeouts are in milliseconds, as HttpURLConnection expects.
     */
    public static UrlResponse post(String url, Map<String, String> formParams, int connectTimeout, int readTimeout)
            throws IOException {
        return postForm(url, null, formParams, connectTimeout, readTimeout);
    }

    public static UrlResponse postForm(String url, Map<String, String> headers, Map<String, String> formParams, int connectTimeout, int readTimeout)
            throws IOException {
        Logger.debug("Cloud.HttpUtils", "post url -> " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        OutputStreamWriter writer = null;
        UrlResponse urlResponse;
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setInstanceFollowRedirects(true);
            // Extra headers are set after Content-Type, so a Content-Type entry here replaces the
            // form default.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // With null or empty params nothing is written, and the request goes out with no body.
            if (formParams == null || formParams.size() <= 0) {
                writer = null;
            } else {
                StringBuilder logBuilder = new StringBuilder();
                // Getting the output stream opens the connection, so network errors can first
                // appear here.
                writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                boolean first = true;
                // Only the values are written, joined by '&'
                for (Map.Entry<String, String> entry2 : formParams.entrySet()) {
                    if (!first) {
                        writer.write("&");
                        logBuilder.append("&");
                    } else {
                        first = false;
                    }
                    writer.append(entry2.getValue());
                    logBuilder.append(entry2.getValue());
                }
                writer.flush();
            }
            // The response must be read here, before the finally block disconnects, since its body
            // cannot be read after disconnect.
            urlResponse = new UrlResponse(connection);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {

                }
            }
            // Runs even when writing or reading throws, so the connection is released before the
            // IOException reaches the caller.
            connection.disconnect();
        }
        Logger.debug("Cloud.HttpUtils", "response" + urlResponse.getContent());
        return urlResponse;
    }
}
