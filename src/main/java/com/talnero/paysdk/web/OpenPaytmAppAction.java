/*
 * Launches a fixed external payment app activity from the host activity for a result, with request
 * code 5. The page sends payPara, a JSON string holding amount, order id, token, mid and payment
 * mode, plus a resultKey. The callback name and result key are written to PrefsStore before the
 * launch. Any failure sends {errMsg} to the callback and, outside production builds, also shows a
 * toast with the raw params.
 */
package com.talnero.paysdk.web;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import app.pay.config.BuildTypeHolder;
import app.store.PrefsStore;
import app.task.TaskUtils;
import app.util.JsonUtils;
import app.util.ToastUtils;

import org.json.JSONObject;

class OpenPaytmAppAction implements HybridAction {

    final HybridServiceHelper bridge;
    private String callbackName;
    private String resultKey;

    OpenPaytmAppAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override
    public String execute(WebHost webHost, String actionName, String callbackName, String params) {
        this.callbackName = callbackName;
        try {
            JSONObject jo = new JSONObject(params);
            String payPara = jo.getString("payPara");
            this.resultKey = jo.getString("resultKey");

            // Stored before the launch because execute returns right away, and the outcome arrives
            // later through the host activity's onActivityResult.
            PrefsStore.putString("key_start_paytm_app_callback", callbackName);
            PrefsStore.putString("key_start_paytm_app_result", resultKey);
            JSONObject paraObject = new JSONObject(payPara);
            Intent intent = new Intent();
            Bundle webBundle = new Bundle();
            // optDouble gives NaN for a missing amount and optString gives an empty string, so
            // missing fields are passed on, not rejected.
            webBundle.putDouble("nativeSdkForMerchantAmount",
                    paraObject.optDouble("nativeSdkForMerchantAmount"));
            webBundle.putString("orderid",
                    paraObject.optString("orderid"));
            webBundle.putString("txnToken",
                    paraObject.optString("txnToken"));
            webBundle.putString("mid",
                    paraObject.optString("mid"));
            intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
            // The payment mode string is converted by TaskUtils, with 2 passed as the fallback.
            intent.putExtra("paymentmode", TaskUtils.getPaymentMode(paraObject.optString("paymentmode"), 2));
            intent.putExtra("bill", webBundle);
            // If the target app is not installed, this throws ActivityNotFoundException, and the
            // catch reports it to the page.
            webHost.getHostActivity().startActivityForResult(intent, 5);
        } catch (Exception e) {
            e.printStackTrace();
            String resp = new JsonUtils.JsonBuilder()
                    .put("errMsg", e.getMessage())
                    .toJsonString();
            if (!BuildTypeHolder.isProd()) {
                ToastUtils.showToast(webHost.getHostActivity(), "openPaytmAppError: " + params, 1);
            }
            webHost.sendCallback(callbackName, resp);
        }
        // Nothing is returned synchronously, and on success no callback is sent from here.
        return null;
    }
}
