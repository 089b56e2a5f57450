/*
 * Handles the contacts permission result. Status 0 opens the bridge activity for openAddressBook
 * with an OpenContactsResultCallback. Any other status goes straight to the page callback as a
 * JSON object holding just that status.
 */
package com.talnero.paysdk.web;

import androidx.fragment.app.FragmentActivity;

import app.util.PermissionHelper;

import com.talnero.paysdk.base.activity.SPBridgeActivity;

import org.json.JSONObject;

class OpenContactsPermissionCallback implements PermissionHelper.PermissionCallback {
	OpenContactsPermissionCallback(OpenContactsAction openContactsAction, String jsCallbackId) {
		action = openContactsAction;
		callbackId = jsCallbackId;
	}

	final OpenContactsAction action;
	final String callbackId;

	@Override
	public void onPermissionResult(int status, Object[] extra) {
		try {
			if (status == 0) {
				// The result callback is built on this branch only, so the status it adds to the
				// reply is always 0.
				SPBridgeActivity.start(
						(FragmentActivity) action.host.getHostActivity(),
						"openAddressBook", null,
						new OpenContactsResultCallback(this, status));
			} else {
				JSONObject dataObj = new JSONObject();
				dataObj.put("status", status);
				action.host.sendCallback(callbackId, dataObj.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
