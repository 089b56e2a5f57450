/*
 * Reads the clipboard text through the host activity and sends it to the page callback named by
 * params as a content field. It returns an empty string.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.util.ClipboardUtils;

import org.json.JSONObject;

class PasteAction implements HybridAction {

	final HybridServiceHelper bridge;
	private String tag = "SPPasteAction";

	PasteAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params, String data) {
		Logger.log(tag, "pasteAction exec callBackId=" + params);

		try {
			JSONObject dataObj = new JSONObject();
			// Any failure here is only printed, and the page gets no reply.
			dataObj.put("content", ClipboardUtils.getClipboardText(host.getHostActivity()));
			host.sendCallback(params, dataObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}
}
