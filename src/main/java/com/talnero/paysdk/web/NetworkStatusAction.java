/*
 * Reports connectivity to the page as JSON: code is 1 when neither connection is up and 0
 * otherwise. It also carries 0/1 flags for mobile and Wi-Fi, which are sent through sendResult and
 * returned.
 */
package com.talnero.paysdk.web;

import android.util.Pair;

import app.context.AppContext;
import app.network.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

class NetworkStatusAction implements HybridAction {

	final HybridServiceHelper bridge;

	NetworkStatusAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params, String json) {
		int errCode = 0;

		// The pair's first value is read as mobile and its second as Wi-Fi. For example,
		// first=false and second=true give code 0, isMobileConnected 0 and isWifiConnected 1.
		Pair<Boolean, Boolean> connectivity = NetworkChecker
				.getConnectivity(AppContext.getContext());
		if (!connectivity.first && !connectivity.second) {

			errCode = 1;
		}

		int mobileConnected = connectivity.first ? 1 : 0;
		int wifiConnected = connectivity.second ? 1 : 0;

		JSONObject object = new JSONObject();
		try {
			object.put("code", errCode);
			object.put("isMobileConnected", mobileConnected);
			object.put("isWifiConnected", wifiConnected);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HybridServiceHelper.sendResult(host, params, object.toString());

		return object.toString();
	}
}
