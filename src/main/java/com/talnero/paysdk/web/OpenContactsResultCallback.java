package com.talnero.paysdk.web;

import android.text.TextUtils;

import app.assertion.Logger;
import app.util.JsonUtils;

import com.talnero.paysdk.base.activity.SPBridgeActivity;

import org.json.JSONObject;

class OpenContactsResultCallback implements
		SPBridgeActivity.ResultCallback {
	OpenContactsResultCallback(OpenContactsPermissionCallback contactsPermissionCallback, int permissionStatus) {
		outer = contactsPermissionCallback;
		status = permissionStatus;
	}

	final OpenContactsPermissionCallback outer;
	final int status;

	@Override
	public void onResult(Object data) {
		Logger.log("SPOpenContactsAction", "result: " + data);

		try {
			JSONObject dataObj = JsonUtils.toJsonObject(data);
			dataObj.put("status", status);
			if (outer.outer.type == 0) {
				String phoneNumber = dataObj.optString("userNumber");
				if (!TextUtils.isEmpty(phoneNumber)) {
					outer.outer.dialPhone(phoneNumber);
				}
			}
			outer.outer.host.sendCallback(outer.callbackId, dataObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
