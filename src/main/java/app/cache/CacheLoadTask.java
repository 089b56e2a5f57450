package app.cache;

import ad.lib.util.Logger;

/**
 * Loads all cached values into the cache store when it has none yet.
 */
class CacheLoadTask implements Runnable {

    // The cache store.
    final CacheStore cache;

    CacheLoadTask(CacheStore cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        // Skips loading when a cache map already exists, so repeated runs don't overwrite newer
        // values.
        if (cache.getCache() == null) {
            Logger.debug("Cloud.CacheManager", "asyncLoadAllCache");
            CacheMap map = cache.manager.loadAll();
            // The size is logged from the same map that was installed.
            cache.setCacheMapValue(map);

            Logger.debug("Cloud.CacheManager", "asyncLoadAllCache  size = " + map.size());
        }
    }
}
