package app.network.http;

/** An HTTP reply: its status code and its body text. */
public class NetResponse {
    /**
     * Any status the server sent, 4xx and 5xx included; HttpClient never builds one with a null
     * body.
     */
    private final int statusCode;
    private final String body;

    public NetResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
