/*
 * Gateway request that reports a user's visit to the cashier: the access, enter and leave times,
 * plus order, merchant, device and locale identifiers. Each setter adds the value as a request
 * parameter and also keeps a copy in a field, and those fields are read only by toString for
 * logging. A value whose setter is never called is not sent at all, and it prints as 0 or null.
 */
package app.network.gateway;

import app.net.rest.model.ApiResult;

/**
 * 用户上报支付相关信息
 */
public class CashierAccessRequest extends GatewayRequest<ApiResult> {

    private long accessTime;
    private long enterCashierTime;
    private long leaveCashierTime;
    private String merchantId;
    private String orderId;
    private String bellaId;
    private String deviceId;
    private String gaId;
    private String language;
    private String extraInfo;

    public CashierAccessRequest() {
        super(ApiResult.class);
        // Selects the gateway business type that this payload is handled under.
        setBizType("cashierUserAccess");
    }

    public void setAccessTime(long accessTime) {
        addParam("accessTime", accessTime);
        this.accessTime = accessTime;
    }

    public void setEnterCashierTime(long enterCashierTime) {
        addParam("enterCashierTime", enterCashierTime);
        this.enterCashierTime = enterCashierTime;
    }

    public void setLeaveCashierTime(long leaveCashierTime) {
        addParam("leaveCashierTime", leaveCashierTime);
        this.leaveCashierTime = leaveCashierTime;
    }

    public void setMerchantId(String merchantId) {
        addParam("merchantId", merchantId);
        this.merchantId = merchantId;
    }

    public void setOrderId(String orderId) {
        addParam("orderId", orderId);
        this.orderId = orderId;
    }

    public void setBellaId(String bellaId) {
        addParam("bellaId", bellaId);
        this.bellaId = bellaId;
    }

    public void setDeviceId(String deviceId) {
        addParam("deviceId", deviceId);
        this.deviceId = deviceId;
    }

    public void setExtraInfo(String extraInfo){
        addParam("extraInfo", extraInfo);
        this.extraInfo = extraInfo;
    }

    public void setGaId(String gaId) {
        addParam("gaId", gaId);
        this.gaId = gaId;
    }

    public void setLanguage(String language){
        addParam("language", language);
        this.language = language;
    }

    /**
     * Shows only what the setters stored, not the version, timestamp or bizType parameters added
     * by the base class.
     */
    @Override
    public String toString() {
        return "[accessTime: " + accessTime
                + ", enterCashierTime: " + enterCashierTime
                + ", leaveCashierTime: " + leaveCashierTime
                + ", merchantId: " + merchantId
                + ", orderId: " + orderId
                + ", bellaId: " + bellaId
                + ", deviceId: " + deviceId
                + ", gaId: " + gaId
                + ", language: " + language
                + ", extra: " + extraInfo
                + "]";
    }
}
