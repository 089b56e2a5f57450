/*
 * Main-thread task queued by ToastAction that shows the page's content string as a toast through
 * the host. If content is empty or missing, nothing is shown.
 */
package com.talnero.paysdk.web;

import android.text.TextUtils;

import app.util.SafeJSONObject;

import org.json.JSONException;

class ShowContentTask implements Runnable {

    final ToastAction owner;
    final String json;
    final WebHost webHost;

    ShowContentTask(ToastAction owner, String json, WebHost webHost) {
        this.owner = owner;
        this.json = json;
        this.webHost = webHost;
    }

    @Override public void run() {
    	try {
    		SafeJSONObject jo = new SafeJSONObject(json);
    		String content = jo.optString("content");
    		if (!TextUtils.isEmpty(content)) {
    			webHost.showToast(content);
    		}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }

}
