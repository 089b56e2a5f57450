/*
 * Carries the outcome of one payment attempt back to the caller: a status from ResultStatus, order
 * identifiers, a message, the raw response and a numeric error code. The two factory methods set
 * status, message and response together, and createFail also derives the error code from the
 * response or from the caller's code. getMessage does not return the stored text directly but
 * passes the error code through convertToMessage, so a few known codes replace the message with
 * fixed English text. toString writes every field into a JSON string and logs it.
 */
package com.talnero.paysdk.bean;

import app.assertion.Logger;
import app.net.rest.model.ApiResult;
import app.util.JsonUtils;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *  模块名称：支付结果码定义
 *  存储支付结果码，返回错误码等信息
 */
public class SPPayListenerResult implements Serializable {
    private String orderId;
    private String payOrderId;
    private String tradeNo;
    private String payOrderCreateTime;
    private String message;
    private String extra;
    private Object response;
    /**
     * Stays 0 unless a factory or setter assigns it, so a result from createSuccess keeps 0 and
     * getMessage returns its message unchanged.
     */
    private int errorCode;

    /**
     * toString writes the ordinal rather than the name, so reordering or inserting constants
     * changes the numbers it emits.
     */
    public enum ResultStatus {//枚举定义了支付流程状态码
        /**
         * 成功
         */
        SUCCESS,
        /**
         * 支付处理中
         */
        PENDING,
        /**
         * 失败
         */
        FAILED,
        /**
         * 下互动订单失败
         */
        TRADE_ORDER_ERR,
        /**
         * 下支付订单失败
         */
        PAY_ORDER_ERR,
        /**
         * 取消支付
         */
        CANCEL,

        RETRY_ERROR,

        ERR_EXIT,

        TRADE_RETRY,
        /**
         * 已处理过错误
         */
        HAS_DEAL_ERR
    }

    /**
     * Null when neither factory nor setStatus was used; toString then writes 0, the same number as
     * SUCCESS.
     */
    private ResultStatus status;//定义支付状态

    /**
     * The error code comes from the response's business code when the response is an ApiResult;
     * otherwise it is the caller's code, with 0 replaced by 10003. Example: createFail(FAILED,
     * "x", null, 0) stores 10003, so getMessage returns "Unknown error." instead of "x".
     */
    public static SPPayListenerResult createFail(ResultStatus code, String msg, Object response,int errorCode) {
        SPPayListenerResult res = new SPPayListenerResult();
        res.setStatus(code);
        res.setMessage(msg);
        res.setResponse(response);

        // An ApiResult response takes priority, and the errorCode argument is ignored in that
        // case.
        if (response != null && response instanceof ApiResult) {
            res.setErrorCode(((ApiResult) response).getBizCode());
        } else {
            if(errorCode!=0){
                res.setErrorCode(errorCode);
            }else{
                res.setErrorCode(10003);
            }

        }
        return res;
    }

    public static SPPayListenerResult createSuccess(String msg, Object response) {
        SPPayListenerResult res = new SPPayListenerResult();
        res.setStatus(ResultStatus.SUCCESS);
        res.setMessage(msg);
        res.setResponse(response);
        return res;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Returns the stored text only for codes that convertToMessage does not map, so the value can
     * differ from what setMessage stored.
     */
    public String getMessage() {
        return SPPayListenerResult.convertToMessage(this.errorCode, this.message);
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPayOrderCreateTime() {
        return this.payOrderCreateTime;
    }

    public String getPayOrderId() {
        return this.payOrderId;
    }

    public Object getResponse() {
        return this.response;
    }

    public ResultStatus getStatus() {
        return this.status;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    /**
     * Leaves the current code untouched when the text is null, empty or not a base-10 integer; for
     * example, "12a" is swallowed and the code stays as before.
     */
    public void setErrorCode(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            try {
                this.errorCode = Integer.parseInt(errorCode);
                return;
            } catch (Exception ignored) {
                return;
            }
        }
    }
    public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayOrderCreateTime(String payOrderCreateTime) {
        this.payOrderCreateTime = payOrderCreateTime;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public void setStatus(ResultStatus status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public String toString() {
        JsonUtils.JsonBuilder jsonBuilder = new JsonUtils.JsonBuilder();
        // A null status falls back to 0.
        jsonBuilder.put("status", this.status != null ? this.status.ordinal() : 0);
        jsonBuilder.put("orderId", this.orderId);
        jsonBuilder.put("payOrderId", this.payOrderId);
        jsonBuilder.put("tradeNo", this.tradeNo);
        jsonBuilder.put("payOrderCreateTime", this.payOrderCreateTime);
        jsonBuilder.put("message", this.message);
        jsonBuilder.put("extra", this.extra);
        // A null response is written as an empty string so the key is always present in the JSON.
        Object obj = this.response;
        if (obj == null) {
            obj = "";
        }
        jsonBuilder.put("response", obj);
        jsonBuilder.put("errorCode", this.errorCode);
        String json = jsonBuilder.toJsonString();
        // Every call to toString logs, including any implicit string conversion.
        Logger.log("SPPayListener", ", toString: " + json);
        return json;
    }

    /**
     * 根据错误码convert为合适的message
     *
     * @param errorCode errorCodeID
     * @param errorMsg  errorCode不需要对应时，返回原始错误msg
     * @return String  根据errorCode返回相应message
     */
    public static String convertToMessage(int errorCode, String errorMsg) {
        // 10003 is the default code that createFail uses when none is given; any other code keeps
        // the original message, which may be null.
        switch (errorCode) {
            case 10003:
                return "Unknown error.";
            case 10005:
            case 10006:
                return "Network error.";
            default:
                return errorMsg;
        }
    }
}
