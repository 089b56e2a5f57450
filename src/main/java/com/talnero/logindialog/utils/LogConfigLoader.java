/*
 * Background task that fetches remote configuration through RemoteConfigManager and raises Logger
 * to verbose when the JSON has a "log" entry equal to V in any case. configLoading is set true
 * when work begins, and is set false on the empty-config return and again after parsing.
 */
package com.talnero.logindialog.utils;

import app.task.TaskHelper;

import android.text.TextUtils;
import android.util.Log;

import app.assertion.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LogConfigLoader extends TaskHelper.NamedTask {

    final RemoteConfigManager owner;

    LogConfigLoader(RemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void doWork() {
        RemoteConfigManager.configLoading.set(true);

        // The config key is the first six characters of a fixed string.
        String config = RemoteConfigManager.fetchConfig(owner, "3b4659df5e461c5e625a2c19a9797afc".substring(0, 6));

        Log.i("wdr", "config = " + config );
        // An empty or null config leaves the log level unchanged and clears the loading flag
        // before returning.
        if (TextUtils.isEmpty(config)) {
            RemoteConfigManager.configLoading.set(false);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);

            if(jsonObject.has("log")){
                // Any other value leaves the level as it is; nothing here lowers it.
                String newConfig = jsonObject.optString("log", "V");
                if("V".equalsIgnoreCase(newConfig)) {
                    Logger.setLogLevel(Log.VERBOSE);
                }
            }

        } catch (JSONException e){
            Log.e("wdr", "e = " + e);
        }

        RemoteConfigManager.configLoading.set(false);
    }

}
