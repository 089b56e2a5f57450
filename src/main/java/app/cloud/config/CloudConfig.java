/*
 * Answers ad-config queries from the JSON that CloudManager caches under "game_ad". That object
 * holds "common_config" key-value settings and a "layer_config" array whose entries carry "pos_id"
 * and "ad_type". Each query re-reads and re-parses the cached text, so results follow the latest
 * sync and no state is kept here. Before CloudManager is initialized the text reads as "{}", so
 * lookups find no keys. Text that is not valid JSON is logged and the method returns its fallback.
 */
package app.cloud.config;

import android.content.Context;
import android.text.TextUtils;

import ad.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfig {

    /**
     * Whether the pos id has a value in the common config or is a pos_id of the layer config.
     *
     * @param context  context
     * @param posId    pos id
     */
    public static boolean isAdEnabled(Context context, String posId) {
        // The common config is checked first: any non-empty value under the posId key enables it,
        // e.g. {"banner_1":"1"} enables "banner_1". Otherwise the layer list is scanned for an
        // exact pos_id match.
        String commonConfig = getCommonConfigJson();
        String layerConfig = getLayerConfigJson();

        if (!TextUtils.isEmpty(commonConfig)) {
            try {
                JSONObject common = new JSONObject(commonConfig);
                String value = common.optString(posId);

                if (!TextUtils.isEmpty(value)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(layerConfig)) {
            try {
                JSONArray layers = new JSONArray(layerConfig);
                for (int i = 0; i < layers.length(); i++) {
                    JSONObject jsonObj = layers.getJSONObject(i);
                    // An entry without "pos_id" gives null, which matches no pos id.
                    String layerPosId = jsonObj.optString("pos_id", null);

                    if (TextUtils.equals(posId, layerPosId)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unlike isAdEnabled, this matches when a layer pos_id is a substring of posId: an entry
     * "banner" matches posId "banner_home". posId must be non-null once an entry with a pos_id is
     * reached.
     */
    public static boolean containsLayerPosId(Context context, String posId) {
        String layerConfig = getLayerConfigJson();

        if (!TextUtils.isEmpty(layerConfig)) {
            try {
                JSONArray layers = new JSONArray(layerConfig);
                for (int i = 0; i < layers.length(); i++) {
                    JSONObject jsonObj = layers.getJSONObject(i);
                    String layerPosId = jsonObj.optString("pos_id", null);

                    // An empty layer pos_id is contained in every posId and matches everything;
                    // an entry without one is skipped.
                    if (layerPosId != null && posId.contains(layerPosId)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getCommonConfig(Context context, String key) {
        final String def =  "";

        return getCommonString(context, key, def);
    }

    /**
     * Returns "" when config_version is absent, since that is optString's fallback.
     */
    public static String getConfigVersion() {
        String gameAd = readGameAdConfig("{}");
        try {
            JSONObject js = new JSONObject(gameAd);
            return js.optString("config_version");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Re-serializes the array so callers can parse it as a JSONArray. Returns "" when the key is
     * missing or is not an array, which callers treat as having no layers.
     */
    private static String getLayerConfigJson() {
        String gameAd = readGameAdConfig("{}");
        try {
            JSONObject js = new JSONObject(gameAd);
            JSONArray layerJSONObject = js.optJSONArray("layer_config");

            if (layerJSONObject != null) {
                return layerJSONObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * optString yields JSON text whether common_config is stored as a nested object or as a
     * string, and gives "" when it is absent.
     */
    private static String getCommonConfigJson() {
        String gameAd = readGameAdConfig("{}");
        try {
            JSONObject js = new JSONObject(gameAd);
            return js.optString("common_config");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A missing or non-numeric update_interval yields 0 from optLong. The 1,800,000 default is
     * returned only when the cached text fails to parse. CloudManager multiplies the result by
     * 1000 in its refresh check.
     */
    public static long getUpdateInterval() {
        final long def = 1000 * 60 * 30;

        String gameAd = readGameAdConfig("{}");
        try {
            JSONObject js = new JSONObject(gameAd);
            return js.optLong("update_interval");
        } catch (JSONException e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * app_key maps lowercase platform names to keys, so platform "ABC" looks up "abc". If app_key
     * is absent, parsing "" throws, the error is logged and "" is returned. A missing platform
     * also gives "".
     */
    public static String getAppKey(String platform) {
        String gameAd = readGameAdConfig("{}");
        try {
            JSONObject js = new JSONObject(gameAd);
            String appKey = js.optString("app_key");

            JSONObject jsonObject = new JSONObject(appKey);
            return jsonObject.optString(platform.toLowerCase(Locale.US));
        } catch (JSONException e) {
            Logger.error("AD.CloudConfig", "#getAppKeyFromConfig e = " + e);
            return "";
        }
    }

    /**
     * Returns defaultValue until CloudManager.init has run, and afterwards reads the cache store
     * with the same default.
     */
    public static String readGameAdConfig(String defaultValue) {
        return CloudManager.getInstance().getConfigValue("game_ad", defaultValue);
    }

    /**
     * Entries lacking either field are skipped and duplicates are kept, so
     * [{pos_id:a,ad_type:x},{pos_id:b,ad_type:x}] gives {x:[a,b]}. A parse failure partway returns
     * the groups built so far.
     */
    public static Map<String, List<String>> getPosIdsByAdType() {
        Map<String, List<String>> map = new ConcurrentHashMap<>();
        try {
            String gameAd = readGameAdConfig("{}");
            JSONObject js = new JSONObject(gameAd);
            JSONArray layerJSONArray = js.optJSONArray("layer_config");

            if (layerJSONArray == null) {
                return map;
            }

            for (int i = 0; i < layerJSONArray.length(); i++) {
                JSONObject jsonObject = layerJSONArray.getJSONObject(i);
                String posId = jsonObject.optString("pos_id");
                String adType = jsonObject.optString("ad_type");

                if (!TextUtils.isEmpty(posId) && !TextUtils.isEmpty(adType)) {
                    List<String> posIds = map.get(adType);
                    if (posIds == null) {
                        posIds = new ArrayList<>();
                    }
                    posIds.add(posId);
                    map.put(adType, posIds);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Returns the first matching entry as JSON text, using the same substring match as
     * containsLayerPosId. Returns "" when no entry matches.
     */
    public static String getLayerItemJson(String posId) {
        String layerConfigJson = getLayerConfigJson();

        if (!TextUtils.isEmpty(layerConfigJson)) {
            try {
                JSONArray layers = new JSONArray(layerConfigJson);
                for (int i = 0; i < layers.length(); i++) {
                    JSONObject jsonObj = layers.getJSONObject(i);
                    String layerPosId = jsonObj.optString("pos_id", null);

                    if (layerPosId != null && posId.contains(layerPosId)) {
                        return jsonObj.toString();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The String, long and boolean getters all return def when common_config is empty or
     * unparseable, or when the key is missing. The long and boolean getters also return def when
     * the value cannot be converted.
     */
    public static String getCommonString(Context context, String key, String def) {
        String commonConfig = getCommonConfigJson();
        if (!TextUtils.isEmpty(commonConfig)) {
            try {
                JSONObject common = new JSONObject(commonConfig);
                return common.optString(key, def);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static long getCommonLong(Context context, String key, long def) {
        String commonConfig = getCommonConfigJson();
        if (!TextUtils.isEmpty(commonConfig)) {
            try {
                JSONObject common = new JSONObject(commonConfig);
                return common.optLong(key, def);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static boolean getCommonBoolean(Context context, String key, boolean def) {
        String commonConfig = getCommonConfigJson();
        if (!TextUtils.isEmpty(commonConfig)) {
            try {
                JSONObject common = new JSONObject(commonConfig);
                return common.optBoolean(key, def);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Reads the raw cached value so that "{}", which CacheManager.loadAll stores when nothing was
     * saved, counts as no config. It is also false before init.
     */
    public static boolean hasCachedGameAd() {
        final String value = CloudManager.getInstance().getConfigValue("game_ad");
        return !TextUtils.isEmpty(value) && !TextUtils.equals(value, "{}");
    }

}
