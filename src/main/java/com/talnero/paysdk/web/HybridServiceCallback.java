/*
 * Reports the outcome of an app-list popup to the page callback held in the session. The reply has
 * actionType 0 when the popup is dismissed, and 1 with the chosen app's package and activity
 * names. It has actionType 2 when the selected item is null.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.upi.applist.AppInfo;
import app.upi.applist.AppListPopup;
import app.util.JsonUtils.JsonBuilder;

import org.json.JSONObject;

class HybridServiceCallback implements AppListPopup.AppListCallback {

	final HybridServiceSession session;
	final WebHost host;

	HybridServiceCallback(HybridServiceSession session,
			WebHost host) {
		this.session = session;
		this.host = host;
	}

	@Override
	public void onDismissed() {
		JsonBuilder builder = new JsonBuilder();
		builder.put("actionType", 0);
		String res = builder.toJsonString();
		Logger.log("SPHybridServiceHelper", "onClose " + res);
		host.sendCallback(session.callbackId,
				res);
	}

	@Override
	public void onAppSelected(AppInfo item) {
		// A JSON failure here means the page gets no callback for the selection.
		try {
			JSONObject result = new JSONObject();
			if (item != null) {
				JSONObject param = new JSONObject();
				param.put("packageName", item.getPackageName());
				param.put("activityName", item.getActivityName());
				result.put("selectAppPara", param);
				result.put("actionType", 1);
			} else {
				result.put("actionType", 2);
			}

			Logger.log("SPHybridServiceHelper",
					"onItemClicked " + result.toString());
			host.sendCallback(session.callbackId,
					result.toString());
		} catch (Exception e) {
		}
	}
}
