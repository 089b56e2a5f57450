/*
 * Turns the address-book result into JSON, adds the permission status, and sends it to the page
 * callback id held by the permission callback. When the action's type is 0 and the result has a
 * non-empty userNumber, it first starts dialPhone for that number.
 */
package com.talnero.paysdk.web;

import android.text.TextUtils;

import app.assertion.Logger;
import app.util.JsonUtils;

import com.talnero.paysdk.base.activity.SPBridgeActivity;

import org.json.JSONObject;

class OpenContactsResultCallback implements
		SPBridgeActivity.ResultCallback {
	OpenContactsResultCallback(OpenContactsPermissionCallback contactsPermissionCallback, int permissionStatus) {
		permissionCallback = contactsPermissionCallback;
		status = permissionStatus;
	}

	final OpenContactsPermissionCallback permissionCallback;
	final int status;

	@Override
	public void onResult(Object data) {
		Logger.log("SPOpenContactsAction", "result: " + data);

		try {
			JSONObject dataObj = JsonUtils.toJsonObject(data);
			dataObj.put("status", status);
			// The reply below is sent whether or not a number was found or dialing was started.
			if (permissionCallback.action.type == 0) {
				String phoneNumber = dataObj.optString("userNumber");
				if (!TextUtils.isEmpty(phoneNumber)) {
					permissionCallback.action.dialPhone(phoneNumber);
				}
			}
			permissionCallback.action.host.sendCallback(permissionCallback.callbackId, dataObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
