/*
 * Passes the page's JSON straight to the host's applyWebViewConfig and reports code 0, or code 1
 * if parsing or applying throws. The same result is sent to the callback through
 * HybridServiceHelper.sendResult and also returned.
 */
package com.talnero.paysdk.web;

import org.json.JSONException;
import org.json.JSONObject;

class SetWebViewConfigAction implements HybridAction {

    final HybridServiceHelper bridge;

    SetWebViewConfigAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override public String execute(WebHost webHost, String actionName, String callbackName, String params) {
    	JSONObject resp = new JSONObject();
        try {
        	JSONObject jo = new JSONObject(params);
    		webHost.applyWebViewConfig(jo);

			resp.put("code", 0);
        } catch (Exception e) {
            e.printStackTrace();
            try {
				resp.put("code", 1);
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
        }
        HybridServiceHelper.sendResult(webHost, callbackName, resp.toString());
        return resp.toString();
    }
}
