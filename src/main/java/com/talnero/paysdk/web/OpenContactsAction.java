/*
 * Starts a contact pick for the page. execute stores the host and the type field, then asks for
 * READ_CONTACTS with an OpenContactsPermissionCallback bound to the JS callback id. dialPhone is a
 * later step, reached from OpenContactsResultCallback, that asks for CALL_PHONE before dialing.
 * The host and type fields are state those callbacks read back, so a new execute replaces them for
 * any flow still pending.
 */
package com.talnero.paysdk.web;

import androidx.fragment.app.FragmentActivity;

import app.assertion.Logger;
import app.util.PermissionHelper;

import org.json.JSONObject;

class OpenContactsAction implements HybridAction {

	final HybridServiceHelper bridge;
	/**
	 * 0, the default, makes the result callback dial the picked number; other values only return
	 * the result to the page.
	 */
	int type;
	WebHost host;

	OpenContactsAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
		this.type = 0;
	}

	@Override
	public String execute(WebHost host, String action, String params, String json) {
		this.host = host;
		Logger.log("SPOpenContactsAction", "SPOpenContactsAction exec");

		try {
			// JSON that cannot be parsed only prints a stack trace, and no callback reaches the
			// page.
			JSONObject obj = new JSONObject(json);
			type = obj.optInt("type", 0);

			PermissionHelper.requestPermissions(
					(FragmentActivity) this.host.getHostActivity(),
					new String[] { "android.permission.READ_CONTACTS" },
					"",
					new OpenContactsPermissionCallback(this, params),
					new Object[] { params });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	final void dialPhone(String tel) {
		PermissionHelper.requestPermissions(
				(FragmentActivity) host.getHostActivity(),
				new String[] { "android.permission.CALL_PHONE" }, "",
				new OpenContactsDialPermissionCallback(this),
				new Object[] { tel });
	}
}
