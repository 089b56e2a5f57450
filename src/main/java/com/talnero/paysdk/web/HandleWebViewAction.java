/*
 * Lets the page close its own WebView screen or open a new one. Type 0 finishes the current page.
 * Type 1 copies title, url, left, right and params into WebPageParams and starts SPWebActivity for
 * a result under the host's manager id. Any other type is logged and ignored, and every path
 * returns an empty string.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.util.SafeJSONObject;

import org.json.JSONException;

class HandleWebViewAction implements HybridAction {

    final HybridServiceHelper bridge;
    private final String tag;

    HandleWebViewAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
        this.tag = "SPHandleWebViewAction";
    }

    @Override
    public String execute(WebHost webHost, String actionName, String callbackName, String params) {
        try {
            SafeJSONObject jo = new SafeJSONObject(params);
            // -1 stands for an absent type, so that case reaches the invalid-type log and then
            // matches neither branch.
            int type = jo.optInt("type", -1);
            if(type != 0 && type != 1) {
                Logger.info(tag, "handleWebView type is invalid. type=" + type);
            }
            if (type == 0) {
                //关闭当前webview
                webHost.finishCurrent();
            } else if (type == 1) {
                String title = jo.optString("title");
                String payload = jo.optString("url");
                String leftText = jo.optString("left");
                String rightText = jo.optString("right");
                String extras = jo.optString("params");

                WebPageParams up = new WebPageParams();
                up.setTitle(title);
                up.setPayload(payload);
                up.setLeftText(leftText);
                up.setRightText(rightText);
                up.parseExtras(extras);

                SPWebActivity.startForResult(webHost.getHostActivity(), up, webHost.getManagerId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";

    }
}
