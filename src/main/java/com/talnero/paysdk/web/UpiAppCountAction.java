package com.talnero.paysdk.web;

import android.content.pm.ResolveInfo;

import app.util.DeviceInfoUtils;
import app.util.JsonUtils.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpiAppCountAction implements HybridAction {

	final HybridServiceHelper bridge;

	UpiAppCountAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params,
			String json) {

		// Stays 0 when the JSON cannot be parsed or nothing resolves, and the reply is still sent.
		int count = 0;

		try {
			JSONArray blackList = new JSONObject(json)
					.optJSONArray("blackList");
			List<String> blackListstr = new ArrayList<>();
			// A missing blackList passes an empty list to the filter.
			if (blackList != null) {
				for (int i = 0; i < blackList.length(); i++) {
					blackListstr.add(blackList.optString(i));
				}
			}

			List<ResolveInfo> infos = DeviceInfoUtils.filterResolveInfos(
					host.getHostActivity(), "upi://pay", blackListstr);

			count = infos != null ? infos.size() : 0;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String newparams = new JsonBuilder().put("appCount", count)
				.toJsonString();

		HybridServiceHelper.sendResult(host, params, newparams);

		return newparams;
	}
}
