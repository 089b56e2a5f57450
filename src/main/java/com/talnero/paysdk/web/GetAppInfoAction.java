/*
 * Answers a page's query about an installed package given as {"packageName": ...}. Found packages
 * get code 0 with versionCode and versionName, and unknown ones get code 1. Parse or lookup
 * exceptions also give code 1, with errMsg set to the exception message. The JSON is returned
 * directly, not sent through a callback.
 */
package com.talnero.paysdk.web;

import android.content.pm.PackageInfo;

import app.assertion.Logger;
import app.util.DeviceInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GetAppInfoAction implements HybridAction {

    final HybridServiceHelper bridge;

    GetAppInfoAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override public String execute(WebHost webHost, String actionName, String callbackName, String params) {
    	JSONObject resp = new JSONObject();
        try {
        	// A missing packageName makes getString throw, which lands in the catch with code 1.
        	JSONObject jo = new JSONObject(params);
            PackageInfo packageInfo = DeviceInfoUtils.getPackageInfoSafe(webHost.getHostActivity(), jo.getString("packageName"));
            if (packageInfo != null) {
                resp.put("code", 0);
                resp.put("versionCode", packageInfo.versionCode);
                resp.put("versionName", packageInfo.versionName);
            } else {
                resp.put("code", 1);
            }
        } catch (Exception e) {
            try {
                resp.put("code", 1);
                resp.put("errMsg", e.getMessage());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }

        Logger.info("SPHybridServiceHelper", "getAppInfoAction: " + resp.toString());
        return resp.toString();
    }
}
