package app.ads.sdk;

import app.cloud.config.CloudConfig;

import com.talnero.ads.base.AdConfig;

/** The ad SDK's own start after the cloud config: the unit lists ("itl", "rwd") that auto-load uses. */
public class AdSdkInitializer {
    public static void init() {
        // Cleared and refilled under the cache's own lock, so readers that take that lock never
        // see a half-filled cache.
        synchronized (AdConfig.layerCache) {
            AdConfig.layerCache.clear();
            AdConfig.layerCache.putAll(CloudConfig.getPosIdsByAdType());
        }
    }
}
