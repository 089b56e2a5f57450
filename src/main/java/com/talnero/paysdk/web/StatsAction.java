/*
 * Handles stat events from the page. It logs and returns early when params are empty or lack an
 * eventId, ignores parse errors, and returns an empty string on every path.
 */
package com.talnero.paysdk.web;

import android.text.TextUtils;

import app.assertion.Logger;

import org.json.JSONObject;

class StatsAction implements HybridAction {

    final HybridServiceHelper bridge;
    private String tag;
    StatsAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
        this.tag = "SPStatsAction";
    }

    @Override
    public String execute(WebHost webHost, String name, String action, String params) {
        if (TextUtils.isEmpty(params)) {
            Logger.info(tag,"params is empty.");
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String eventId = jsonObject.optString("eventId");
            if(TextUtils.isEmpty(eventId)) {
                //eventId为必填参数
                Logger.info(tag,"params must have the eventId param.");
                return "";
            }

        }catch (Exception e){
        }
        return "";
    }
}
