/*
 * Sends the host's current keyboard height to the page as a keyBoardHeight JSON field and returns
 * the same string.
 */
package com.talnero.paysdk.web;

import org.json.JSONException;
import org.json.JSONObject;

class KeyboardHeightAction implements HybridAction {

	final HybridServiceHelper bridge;

	KeyboardHeightAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params, String json) {
		// Remains empty if building the JSON fails, and that empty string is still sent.
		String res = "";
		try {
			JSONObject object = new JSONObject();
			object.put("keyBoardHeight", host.getKeyboardHeight());
			res = object.toString();
		} catch (JSONException e) {

		}

		HybridServiceHelper.sendResult(host, params, res);

		return res;
	}
}
