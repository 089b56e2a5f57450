/*
 * Applies the page's title-bar JSON on the main thread. isShow and title are each optional, and
 * only the keys present are applied, so {"title":"Pay"} changes the text without touching
 * visibility.
 */
package com.talnero.paysdk.web;

import app.util.SafeJSONObject;

import org.json.JSONException;

class SetTitleBarTask implements Runnable {

    final SetTitleBarAction owner;
    final String json;
    final WebHost webHost;

    SetTitleBarTask(SetTitleBarAction owner, String json, WebHost webHost) {
        this.owner = owner;
        this.json = json;
        this.webHost = webHost;
    }

    @Override public void run() {
    	try {
    		SafeJSONObject jo = new SafeJSONObject(json);
    		if (jo.has("isShow")) {
    			// An isShow value that is not a boolean throws here, and the title step is then
    			// skipped too.
    			boolean value = jo.getBoolean("isShow");
    			webHost.setTitleBarVisible(value);
    		}
    		if (jo.has("title")) {
    			String value = jo.optString("title", "");
    			webHost.setTitle(value);
    		}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }

}
