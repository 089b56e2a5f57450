package app.ads.proxy;

import android.content.Context;

import ad.lib.util.ConfigCallback;

import com.talnero.logindialog.utils.RemoteConfigManager;

/** The ads code's name for RemoteConfigManager, with what ConfigFetchTask does with the config it reads. */
class ConfigManager extends RemoteConfigManager {

    ConfigManager(Context context) {
        super(context);
    }

    /**
     * The manager argument is not used. With a null callback nothing happens.
     */
    static void onEmptyConfig(ConfigManager manager, ConfigCallback callback) {
        if (callback != null) {
            callback.onEmptyConfig();
        }
    }

    /** The config is applied as the login code applies it (a "log" value of "V" turns on verbose logging). */
    static void onConfigLoaded(ConfigManager manager, String config) {
        // applyConfig takes no argument, so the string passed in is not read here.
        manager.applyConfig();
    }
}
