/*
 * Handles a copy request from the page. It reads "content" from the JSON data, puts that text on
 * the clipboard and then answers through sendCallback.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.util.ClipboardUtils;
import app.util.PermissionHelper;
import app.util.SafeJSONObject;

import org.json.JSONObject;

class CopyAction implements HybridAction{

    final HybridServiceHelper owner;
    private final String actionName;

    CopyAction(HybridServiceHelper owner) {
        this.owner = owner;
        actionName = "SPCopyAction";
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String data) {
        // The reply is always sent, whether the copy works or fails. The synchronous return value
        // is empty, so the page must read its answer from the callback.
        Logger.info(actionName, "copy callbackId=" + callbackId + " params=" + data);
        JSONObject result = new JSONObject();
        try{
            SafeJSONObject json = new SafeJSONObject(data);
            String content = json.optString("content");
            ClipboardUtils.copy(host.getHostActivity(), content);
            result.put("code", 0);
            result.put("content", content);

        }catch (Exception ex){
            try {
                result.put("code", 1);
            }catch (Exception e){

            }
            ex.printStackTrace();
        }
        host.sendCallback(callbackId, result.toString());
        return "";
    }
}
