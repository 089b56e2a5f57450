/*
 * Answers a hybrid action with two device clock readings, elapsedRealtime and uptimeMillis, as one
 * JSON object. It sends that object to the page through sendResult and returns the same string.
 */
package com.talnero.paysdk.web;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

class ElapsedTimeAction implements HybridAction {

	final HybridServiceHelper bridge;

	ElapsedTimeAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params,
			String json) {
		// Stays empty if building the JSON fails, and the page then receives that empty string.
		String res = "";
		try {
			JSONObject object = new JSONObject();
			object.put("elapsedRealtime", SystemClock.elapsedRealtime());
			object.put("uptimeMillis", SystemClock.uptimeMillis());
			res = object.toString();
		} catch (JSONException e) {

		}

		HybridServiceHelper.sendResult(host, params, res);

		return res;
	}
}
