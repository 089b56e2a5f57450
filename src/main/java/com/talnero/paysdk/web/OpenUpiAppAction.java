package com.talnero.paysdk.web;

import android.content.Intent;
import android.net.Uri;

import app.pay.config.BuildTypeHolder;
import app.store.PrefsStore;
import app.util.JsonUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;

import org.json.JSONObject;

// 拉起第三方upi支付app
class OpenUpiAppAction implements HybridAction {

    final HybridServiceHelper bridge;
    private String callbackName;
    private String resultKey;

    OpenUpiAppAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override
    public String execute(WebHost webHost, String actionName, String callbackName, String params) {
        this.callbackName = callbackName;
        try {
            JSONObject jo = new JSONObject(params);
            String payPara = jo.getString("upiPayPara");
            JSONObject selectAppPara = jo.getJSONObject("selectAppPara");
            this.resultKey = jo.getString("resultKey");

            PrefsStore.putString("key_start_other_upi_app_callback", callbackName);
            PrefsStore.putString("key_start_other_upi_app_result", resultKey);

            Intent intent = new Intent();
            intent.setData(Uri.parse("upi://pay?" + payPara));
            // packageName is required because getString throws without it; activityName is read
            // with optString.
            intent.setClassName(selectAppPara.getString("packageName"), selectAppPara.optString("activityName"));
            webHost.getHostActivity().startActivityForResult(intent, 4);

            // These markers run only after startActivityForResult returns without throwing, so a
            // failed launch leaves both unset.
            webHost.putExtra("hasOpenedOtherUpiApp", 1);
            // 在页面参数中记录已打开upi app
            WebPageParams urlParams = webHost.getWebPageParams();
            if (urlParams != null) {
                String newPayload = UrlUtils.appendQueryParam(urlParams.getPayload()
                        ,"hasOpenedOtherUpiApp", "1");
                urlParams.setPayload(newPayload);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String resp = new JsonUtils.JsonBuilder()
                    .put("errMsg", e.getMessage())
                    .toJsonString();
            if (!BuildTypeHolder.isProd()) {
                ToastUtils.showToast(webHost.getHostActivity(), "openUpiAppError: " + params, 1);
            }
            webHost.sendCallback(callbackName, resp);
        }
        return null;
    }
}
