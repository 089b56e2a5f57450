/*
 * Gateway request under the userAccessDevice business type that sends device, exception, user and
 * language details for a merchant. A fixed token header is set at construction. As in the cashier
 * request, each setter stores the value and adds it as a parameter.
 */
package app.network.gateway;

import app.net.rest.model.ApiResult;

/**
 * 用户上报装备相关信息
 */
public class UserAccessDeviceRequest extends GatewayRequest<ApiResult> {

    private String merchantId;
    private String deviceInfo;
    private String exceptionInfo;
    private String language;
    private String userInfo;

    public UserAccessDeviceRequest() {
        super(ApiResult.class);
        setBizType("userAccessDevice");
        // The base constructor adds only the content type, version and timestamp, so the token
        // header must be set here.
        setToken("YOUR_GATEWAY_TOKEN");
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        addParam("merchantId", merchantId);
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        addParam("deviceInfo", deviceInfo);
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
        addParam("exceptionInfo", exceptionInfo);
    }

    public void setLanguage(String language) {
        this.language = language;
        addParam("language", language);
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        addParam("userInfo", userInfo);
    }
}
