/*
 * A lazily created singleton that reads a JSON document stored under "game_ad" in a "cloud_config"
 * key-value store. getCommonConfig extracts its "common_config" string, getCommonConfigObject
 * parses that, and getUploadEventConfig parses the "upload_event_config" entry inside it.
 * getUploadEventInt then reads one integer from that section. Each step falls back to an empty
 * string, null or the caller's default when the context is missing or the JSON is absent or
 * malformed.
 */
package app.config;

import android.text.TextUtils;

import app.assertion.KeyValueStorage;
import app.context.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfig {

    private static CloudConfig sInstance;

    private KeyValueStorage cache;

    private CloudConfig() {

    }

    public static CloudConfig getInstance() {
        if (sInstance == null) {
            synchronized (CloudConfig.class) {
                if (sInstance == null) {
                    sInstance = new CloudConfig();
                }
            }
        }
        return sInstance;
    }

    private JSONObject getCommonConfigObject() {
        String cm = getCommonConfig();
        if (!TextUtils.isEmpty(cm)) {
            try {
                return new JSONObject(cm);
            } catch (JSONException e) {

            }
        }
        return null;
    }

    /**
     * Synchronized so the store is built once. It returns null while AppContext has no context,
     * and a later call tries again.
     */
    private synchronized KeyValueStorage getCache() {
        if (AppContext.getContext() == null) {
            return null;
        }
        if (cache == null) {
            cache = new KeyValueStorage(AppContext.getContext(), "cloud_config");
        }
        return cache;
    }

    private JSONObject getUploadEventConfig() {
        JSONObject cm = getCommonConfigObject();
        if (cm != null && cm.has("upload_event_config")) {
            try {
                // optString yields the section's text, which is parsed again into its own object.
                return new JSONObject(cm.optString("upload_event_config"));
            } catch (JSONException ignored) {

            }
        }
        return null;
    }

    public int getUploadEventInt(String key, int defaultValue) {
        JSONObject cm = getUploadEventConfig();
        if (cm == null) {
            return defaultValue;
        }
        return cm.optInt(key, defaultValue);
    }

    public String getCommonConfig() {
        KeyValueStorage cache = getCache();
        if (cache == null) {
            return "";
        }
        // A missing entry fails to parse and ends in the empty-string return below.
        String config = cache.getString("game_ad", "");
        try {
            JSONObject configJsonObject = new JSONObject(config);
            return configJsonObject.optString("common_config");
        } catch (JSONException e) {

        }
        return "";
    }

}
