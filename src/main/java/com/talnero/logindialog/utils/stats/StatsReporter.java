/*
 * Builds an ordered map describing one page event: the page id joined to the action, the context
 * type, the action, and, when params has entries, the params as a JSON string under "extras".
 */
package com.talnero.logindialog.utils.stats;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class StatsReporter {

    public static void reportEvent(String pageId, String contextType, String action, LinkedHashMap<String, String> params) {

        HashMap<String, Object> statsData = new LinkedHashMap<String, Object>();
        // The parts are joined with no separator, so page "home" and action "Click" give
        // "homeClick".
        statsData.put("pve_cur", pageId + action);
        statsData.put("context_cur", contextType);
        statsData.put("action", action);
        // A null or empty params map adds no "extras" key, and a serialization failure also leaves
        // it out.
        if (params != null) {
            try {
                if (params.size() > 0) {
                    statsData.put("extras", new JSONObject(params).toString());
                }
            } catch (Exception e) {
            }
        }
    }
}
