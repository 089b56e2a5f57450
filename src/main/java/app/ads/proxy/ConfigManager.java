package app.ads.proxy;

import android.content.Context;
import android.util.Log;

import ad.lib.util.ConfigCallback;
import ad.lib.util.Logger;

import com.talnero.logindialog.utils.RemoteConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The ads code's name for RemoteConfigManager, with what ConfigFetchTask does with the config it reads. */
class ConfigManager extends RemoteConfigManager {

    ConfigManager(Context context) {
        super(context);
    }

    static void onEmptyConfig(ConfigManager manager, ConfigCallback callback) {
        if (callback != null) {
            callback.onEmptyConfig();
        }
    }

    /** A "log" value of "V" turns on verbose logging. */
    static void onConfigLoaded(ConfigManager manager, String config) {
        try {
            if ("V".equalsIgnoreCase(new JSONObject(config).optString("log", ""))) {
                Logger.setLogLevel(Log.VERBOSE);
            }
        } catch (JSONException e) {
            Logger.e("AD.ConfigManager", "config not read: " + e);
        }
    }
}
