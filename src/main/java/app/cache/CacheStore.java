package app.cache;

import android.content.Context;

/**
 * The cloud config cache: the values kept in the "cloud_config" preferences, served from memory
 * once CacheLoadTask has loaded them.
 */
public class CacheStore {
    final CacheManager manager;
    private volatile CacheMap cacheMap;

    /**
     * The map stays null until loadAll, so reads go to the preferences until then.
     */
    public CacheStore(Context context) {
        manager = new CacheManager(context);
    }

    public synchronized void loadAll() {
        new CacheLoadTask(this).run();
    }

    public CacheMap getCache() {
        return cacheMap;
    }

    void setCacheMapValue(CacheMap map) {
        cacheMap = map;
    }

    /** Read from the saved preferences until the cache is loaded; def when the key is absent. */
    public String getValue(String key, String def) {
        CacheMap map = cacheMap;
        // Before loadAll sets the map, values are read from the preferences, so a key is readable
        // from the start.
        Object value = map == null ? manager.getValue(key) : map.get(key);
        return value == null ? def : value.toString();
    }

    /**
     * The preferences are written first, then the map if it is loaded, so a later load gives the
     * same value.
     */
    public synchronized void putValue(String key, String value) {
        manager.putValue(key, value);
        if (cacheMap != null) {
            cacheMap.put(key, value);
        }
    }
}
