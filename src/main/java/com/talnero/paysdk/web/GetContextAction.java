/*
 * Answers the page's getContext request by reading one named extra from the host and sending it
 * back as a JSON object with a "value" field, which is also returned. The key "spall" sends the
 * host's whole extras JSON to the callback instead and returns an empty string.
 */
package com.talnero.paysdk.web;

import app.assertion.Assertions;
import app.util.SafeJSONObject;

import android.text.TextUtils;

import org.json.JSONException;

class GetContextAction implements HybridAction {

    final HybridServiceHelper helper;

    GetContextAction(HybridServiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String json) {
        String result = "";
        try {
            SafeJSONObject jsonObject = new SafeJSONObject(json);

            String key = jsonObject.optString("key");

            Assertions.assertFalse(TextUtils.isEmpty(key), "getContext key is empty");

            // The "spall" reply goes through host.sendCallback directly, not sendResult, so this
            // branch does not check for an empty callback id.
            if (key.equals("spall")) {
                host.sendCallback(callbackId, host.getExtrasJson());
                return result;
            }

            Object item = host.getExtra(key);
            SafeJSONObject reply = new SafeJSONObject();
            try {
                reply.put("value", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = reply.toString();
            HybridServiceHelper.sendResult(host, callbackId, result);
        } catch (JSONException e) {
            e.printStackTrace();
            HybridServiceHelper.sendResult(host, callbackId, result);
        }
        return result;
    }
}
