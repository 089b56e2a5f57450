/*
 * Reads and writes cached config strings in the "cloud_config" preferences. loadAll, called by the
 * cache load task, wraps the "game_ad" entry in a new CacheMap, using "{}" when nothing is saved.
 * loadCache does the same for one key with "" as its default, and getValue returns null for a
 * missing key. putValue writes the value and then applies it.
 */
package app.cache;

import android.content.Context;

import app.cloud.util.Prefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache manager.
 */
public class CacheManager {

    private Prefs prefs;

    public CacheManager(Context context) {
        prefs = new Prefs(context, "cloud_config");
    }

    public CacheMap loadAll() {
        CacheMap cacheMap = new CacheMap();
        String gameAd = prefs.getString("game_ad", "{}");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("game_ad", gameAd);
        cacheMap.putAll(map);
        return cacheMap;
    }

    public Object getValue(String key) {
        return prefs.getString(key, null);
    }

    public CacheMap loadCache(String fileName) {
        CacheMap cacheMap = new CacheMap();

        String value = prefs.getString(fileName, "");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put(fileName, value);
        cacheMap.putAll(map);

        return cacheMap;
    }

    public void putValue(String key, String value) {
        this.prefs.putString(key, value, false);
        this.prefs.apply();
    }
}
