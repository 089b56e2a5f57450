/*
 * Writes the content field of a JSON message from the page to the log under the H5 tag and returns
 * an empty string.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.util.SafeJSONObject;

import org.json.JSONException;

class LogJsAction implements HybridAction {
	final HybridServiceHelper bridge;

	LogJsAction(HybridServiceHelper jsBridge) {
		bridge = jsBridge;
	}

	@Override
	public String execute(WebHost host, String name, String callback, String params) {
		// The JSON arrives in the fourth argument; JSON that cannot be parsed only prints a stack
		// trace.
		try {
			SafeJSONObject object = new SafeJSONObject(params);
			Logger.log("H5", object.optString("content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return "";
	}
}
