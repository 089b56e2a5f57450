/*
 * Captures an HttpURLConnection's headers, status code, message and body in one step, so they stay
 * available after the connection is disconnected.
 */
package app.cloud;

import ad.lib.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class UrlResponse {

    private String content;
    private Map<String, List<String>> headers;
    private int statusCode;
    private String statusMessage;

    UrlResponse(HttpURLConnection connection) throws IOException {
        this.headers = connection.getHeaderFields();
        // getResponseCode sends the request if needed and throws IOException on network failure,
        // which propagates to the caller's retry loop.
        this.statusCode = connection.getResponseCode();
        this.statusMessage = connection.getResponseMessage();
        InputStream inputStream = null;
        try {
            try {
                inputStream = connection.getInputStream();
            } catch (IOException e) {
                // Error responses carry their body on the error stream
                inputStream = connection.getErrorStream();
            }
            // Content stays null when neither stream is available.
            if (inputStream != null) {
                this.content = IoUtils.readString(inputStream, true);
            }
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    public String getContent() {
        return this.content;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String toString() {
        // Includes the full body, so logging this object logs the whole response.
        return "UrlResponse [statusCode=" + this.statusCode + ", statusMessage=" + this.statusMessage + ",content=" + this.content + "]";
    }
}
