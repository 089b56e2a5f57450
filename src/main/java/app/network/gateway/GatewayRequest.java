/*
 * Base for requests posted as form data to the shared api/gateway path. The constructor adds
 * version and timestamp parameters, and a bizType parameter chooses the handler.
 */
package app.network.gateway;

import app.net.rest.model.ApiRequest;
import app.net.rest.model.ApiResult;
import app.util.TimeUtils;

public class GatewayRequest<T extends ApiResult> extends ApiRequest<T> {

    private String bizType;
    private String version = "1.0";
    /**
     * Field initializers run before the constructor body, so the timestamp sent is the object's
     * creation time, even if the request is sent later.
     */
    private String timestamp = TimeUtils.currentUnixTime() + "";

    public GatewayRequest(Class<T> resultClass) {
        super(resultClass);
        addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        addParam("version", version);
        addParam("timestamp", timestamp);
    }

    public void setBizType(String bizType) {
        addParam("bizType", bizType);
        this.bizType = bizType;
    }

    /**
     * The token travels as a header, not as a parameter.
     */
    public void setToken(String token) {
        addHeader("token", token);
    }

    @Override
    public String getLogUrl() {
        // Appends "null" if setBizType was never called.
        return super.getLogUrl() + " bizType=" + bizType;
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "api/gateway";
    }
}
