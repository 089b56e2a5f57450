/*
 * Turns the payment outcome reported by the page into an SPPayListenerResult and stores it on the
 * PaySession for this host's managerId. The numeric code chooses the status and error code. The
 * "message" object adds error text, order data and a trade number. The original request JSON is
 * echoed back to the page. Nothing is dispatched to the merchant here; SPWebActivity.endSession
 * reads the stored result later.
 */
package com.talnero.paysdk.web;

import android.text.TextUtils;

import com.talnero.paysdk.bean.SPPayListenerResult;

import org.json.JSONObject;

import app.assertion.Logger;
import app.pay.upload.PaySession;
import app.pay.upload.PaySessionManager;
import app.util.PermissionHelper;
import app.util.SafeJSONObject;

class NotifyPayuResultAction implements HybridAction{

    final HybridServiceHelper owner;

    NotifyPayuResultAction(HybridServiceHelper owner) {
        this.owner = owner;
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String data) {
        try {
            Logger.info("SPNotifyPayuResultAction", "action=" + action + " callbackId=" + callbackId + " params=" + data);
            SafeJSONObject param = new SafeJSONObject(data);
            // Code mapping: 0 gives SUCCESS with 10000, 2 gives PENDING with 10001, 3 gives CANCEL
            // with 10009 and 4 gives FAILED with 10011. Any other value, including 1, falls to the
            // generic FAILED branch. Only the non-success branches copy errorMsg.
            int code = param.optInt("code");
            JSONObject extra = param.getJSONObject("message");

            SPPayListenerResult result = new SPPayListenerResult();
            if (code == 0) {
                result.setStatus(SPPayListenerResult.ResultStatus.SUCCESS);
                result.setErrorCode(10000);
            } else if (code == 2) {
                result.setErrorCode(10001);
                if (extra != null) {
                    result.setMessage(extra.optString("errorMsg"));
                }

                result.setStatus(SPPayListenerResult.ResultStatus.PENDING);
            }else if(code == 3){
                result.setErrorCode(10009);
                if(extra != null){
                    result.setMessage(extra.optString("errorMsg"));
                }

                result.setStatus(SPPayListenerResult.ResultStatus.CANCEL);
            }else if(code == 4){
                result.setErrorCode(10011);
                if(extra != null){
                    result.setMessage(extra.optString("errorMsg"));
                }
                result.setStatus(SPPayListenerResult.ResultStatus.FAILED);
            } else {
                // Only this branch lets the page supply its own error code. For example, code 7
                // with message {"errorCode":"E5","errorMsg":"x"} gives FAILED, "E5" and message
                // "x". Without an errorCode the fallback is 10003.
                String errorCode = "";
                if (extra != null) {
                    result.setMessage(extra.optString("errorMsg"));
                    errorCode = extra.optString("errorCode");
                }
                if (!TextUtils.isEmpty(errorCode)) {
                    result.setErrorCode(errorCode);
                } else {
                    result.setErrorCode(10003);
                }

                result.setStatus(SPPayListenerResult.ResultStatus.FAILED);
            }

            // Without a session the built result is dropped and only logged, but the page still
            // gets its callback below.
            PaySession session = PaySessionManager.getInstance().getSession(host.getManagerId());
            if(session == null){
                Logger.info("SPNotifyPayuResultAction", "[SPNotifyPayuResultAction] manager is null. managerKey=" + host.getManagerId());
            }else {
                if (extra != null) {

                    result.setOrderId(extra.optString("orderId"));
                    result.setPayOrderId(extra.optString("payOrderNo"));
                    result.setPayOrderCreateTime(extra.optString("respTime"));

                    // A non-empty tradeNo updates the session first. The result then always takes
                    // the session's trade number, so an earlier one is kept when the page sends
                    // none.
                    String tradeNo = extra.optString("tradeNo");
                    if (!TextUtils.isEmpty(tradeNo)) {
                        session.setTradeNo(tradeNo);
                    }
                }
                result.setTradeNo(session.getTradeNo());
                session.setListenerResult(result);
            }

            // This echoes the request parameters, not the built result. An exception anywhere
            // above skips the callback entirely.
            host.sendCallback(callbackId, param.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
