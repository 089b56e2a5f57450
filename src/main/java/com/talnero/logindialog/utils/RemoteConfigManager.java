package com.talnero.logindialog.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import app.assertion.KeyValueStorage;
import app.assertion.Logger;
import app.task.TaskHelper;

/**
 * Config sent to the SDK by broadcast: the extras of each broadcast it receives, as a JSON object,
 * are kept (settings "remote_config") under the first six characters of the action, and
 * LogConfigLoader then applies them.
 * The ads code reads the same config under the name ConfigManager (fetchRunning, readValue).
 */
public class RemoteConfigManager extends BroadcastReceiver {
    public static final AtomicBoolean configLoading = new AtomicBoolean(false);
    /**
     * Same object as configLoading, so a change through either name is seen through both.
     */
    public static final AtomicBoolean fetchRunning = configLoading;

    private final KeyValueStorage values;

    public RemoteConfigManager(Context context) {
        values = new KeyValueStorage(context, "remote_config");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject config = new JSONObject();
        Bundle extras = intent.getExtras();
        try {
            if (extras != null) {
                for (String key : extras.keySet()) {
                    // Values go in as the Bundle holds them. If a put throws, keys added before it
                    // are kept and the rest are dropped. Bundle key order is not fixed.
                    config.put(key, extras.get(key));
                }
            }
        } catch (JSONException e) {
            Logger.w("RemoteConfigManager", "extras not kept: " + e);
        }
        // The action must have at least six characters. Each broadcast overwrites the config
        // stored under the same prefix.
        values.putString(intent.getAction().substring(0, 6), config.toString());
        // Applied on the pool, so onReceive returns without waiting. applyConfig does the same
        // work on the caller's thread.
        TaskHelper.executeOnPool(new LogConfigLoader(this));
    }

    /** Applies the kept config (LogConfigLoader) on the calling thread. */
    protected void applyConfig() {
        new LogConfigLoader(this).doWork();
    }

    public String readValue(String key) {
        return values.getString(key);
    }

    public static String fetchConfig(RemoteConfigManager owner, String key) {
        return owner.readValue(key);
    }
}
