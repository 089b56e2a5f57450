/*
 * Toggles the host's loading indicator on the main thread. Type 0 hides it; type 1 sets content as
 * the tip text and shows it; other types do nothing.
 */
package com.talnero.paysdk.web;

import app.util.SafeJSONObject;

import org.json.JSONException;

class ShowLoadingTask implements Runnable {

    final ShowLoadingAction owner;
    final String json;
    final WebHost webHost;

    ShowLoadingTask(ShowLoadingAction owner, String json, WebHost webHost) {
        this.owner = owner;
        this.json = json;
        this.webHost = webHost;
    }

    @Override
    public void run() {
        try {
            SafeJSONObject jo = new SafeJSONObject(json);
            int type = jo.optInt("type", -1);
            if (type == 1 || type == 0) {
                // Both valid types first tell the host that the page has loaded, before the
                // indicator is hidden or shown.
                webHost.onPageLoaded();
                if (type == 0) {
                    webHost.hide();
                } else {
                    String tip = jo.optString("content");
                    webHost.setTip(tip);
                    webHost.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
