/*
 * Reads the install id, the device id, the advertising id and the default locale's language code
 * into one object. toMap then flattens these into request parameters keyed by field name.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.lannerex.LannerexIds;
import app.task.DeviceInfo;

/** The device's ids and language, as the pay gateway and the cashier stats send them. */
public class AppConfig {
    public String bellaId;
    public String deviceId;
    public String gaId;
    public String language;

    public static AppConfig create(Context context) {
        AppConfig config = new AppConfig();
        config.bellaId = LannerexIds.getId();
        config.deviceId = DeviceInfo.getDeviceId(context);
        config.gaId = DeviceInfo.getGaid(context);
        config.language = Locale.getDefault().getLanguage();
        return config;
    }

    /**
     * Same as create. Each call reads every id again and returns a new object, so a locale change
     * shows up on the next call.
     */
    public static AppConfig get(Context context) {
        return create(context);
    }

    /**
     * Builds a new HashMap on every call. Values go in as read, so gaId is the empty string
     * DeviceInfo returns.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("bellaId", bellaId);
        map.put("deviceId", deviceId);
        map.put("gaId", gaId);
        map.put("language", language);
        return map;
    }
}
