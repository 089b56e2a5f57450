/*
 * Builds request parameters. getDefaultParams gathers the locale's country, the OS type, the app
 * version and several device identifiers from the application context, then overlays the caller's
 * own values. getBodyMaps flattens a string map into a JSON object string.
 */
package com.talnero.common.httpInterface;

import app.lannerex.LannerexIds;
import sdk.base.util.context.AppContext;
import app.assertion.Logger;
import app.task.DeviceInfo;
import app.task.HexUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsHelper {

	public static final String TAG = "ParamsHelper";

	/**
	 * Returns "" for a null map and "{}" for an empty one; a map holding a→1 gives {"a":"1"}, and
	 * a null value leaves its key out of the JSON.
	 */
	public static String getBodyMaps(Map<String, String> paramsMap) throws JSONException {
		if (null == paramsMap) {
			return "";
		}
		Iterator<Map.Entry<String, String>> entries = paramsMap.entrySet()
				.iterator();
		JSONObject jsonInfo = new JSONObject();
		while (entries.hasNext()) {
			Map.Entry<String, String> entry = entries.next();
			System.out.println("Key = " + entry.getKey());
			jsonInfo.put(entry.getKey(), entry.getValue());
		}
		return jsonInfo.toString();
	}

	private static String getCountryCode(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}

	/**
	 * Returns a new map even when params is null.
	 */
	public static Map<String, String> getDefaultParams(Map<String, String> params) {
		Map<String, String> options = new HashMap<String, String>();

		// A failing lookup stops the remaining defaults, but keys already added and the caller's
		// params are still returned.
		try {
			String country = getCountryCode(AppContext.getContext());
			if (!TextUtils.isEmpty(country)) {
				options.put("country", country);
			}

			options.put("osType", "android");

			if (!TextUtils.isEmpty(String.valueOf(HexUtils.getAppVersion(AppContext.getContext())))) {
				options.put("appVer", String.valueOf(HexUtils.getAppVersion(AppContext.getContext())));
			}

			if (!TextUtils.isEmpty(DeviceInfo.getDeviceId(AppContext.getContext()))) {
				options.put("deviceId", DeviceInfo.getDeviceId(AppContext.getContext()));
			}

			if (!TextUtils.isEmpty(DeviceInfo.getGaid(AppContext.getContext()))) {
				options.put("gaid", DeviceInfo.getGaid(AppContext.getContext()));
			}

			if (!TextUtils.isEmpty(DeviceInfo.getAndroidId(AppContext.getContext()))) {
				options.put("android_id", DeviceInfo.getAndroidId(AppContext.getContext()));
			}
			if (!TextUtils.isEmpty(LannerexIds.getId())) {
				options.put("lannerexId", LannerexIds.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null != params) {
			// putAll runs last, so a caller value replaces a default with the same key; a country
			// param of "DE" wins over the locale's country.
			options.putAll(params); // 把其它params追加到options后面
		}
		// Only key names are logged, not the values.
		Logger.e(TAG, options.keySet().toString());
		return options;
	}
}
