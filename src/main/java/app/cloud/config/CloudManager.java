package app.cloud.config;

import android.content.Context;
import android.text.TextUtils;

import ad.lib.util.Logger;
import app.cloud.util.Prefs;
import ad.lib.util.TaskHelper;

import app.cache.CacheStore;
import app.cloud.CloudConfigClient;

import com.talnero.ads.loader.helper.AdColonyHelper;

import org.json.JSONObject;

public class CloudManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CloudManager instance = null;
    /**
     * Shared across calls to throttle non-init syncs to one per 10 seconds after app_init.
     */
    private static long lastSyncTime;

    // Caching store.
    CacheStore cache;
    private CloudConfigClient client;

    private volatile boolean initialized;

    private CloudManager() {
    }

    /**
     * Whether the cached config is older than the configured update interval.
     * @param context context
     */
    private boolean isRefreshNeeded(Context context) {
        final Prefs prefs = new Prefs(context);
        long cacheTime = prefs.getLong("cache_data_time");

        final long cacheTimeInterval = System.currentTimeMillis() - cacheTime;
        final long updateInterval = CloudConfig.getUpdateInterval();
        // updateInterval is in seconds; e.g. 1800 gives a 1,800,000 ms window.
        boolean shouldRefresh = cacheTimeInterval > updateInterval * 1000;

        Logger.debug("Cloud.Manager", "isShouldRefresh()"
                + "  -> cacheTimeInterval = " + cacheTimeInterval + " ,UpdateInterval = " + updateInterval * 1000L
                + ",isShouldRefresh =  " + shouldRefresh);
        return shouldRefresh;
    }

    public static CloudManager getInstance() {
        if (instance == null) {
            synchronized (CloudManager.class) {
                if (instance == null) {
                    instance = new CloudManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetch the config for the portal and save it.
     *
     * @param context context
     */
    private boolean fetchPortalData(Context context, String portal) {
        try {
            Logger.debug("Cloud.Manager", "sync portal = " + portal);
            final JSONObject reqJson = client.fetchConfig(context, portal);

            // Only a non-null response is saved; failures leave the previous cache untouched.
            if (reqJson != null && !TextUtils.isEmpty(reqJson.toString())) {
                Logger.debug("Cloud.Manager", "sync success and request json = " + reqJson.toString());
                saveConfig(context, reqJson);
                return true;
            }
        } catch (Exception e) {
            // Any exception counts as a failed sync and returns false.
            Logger.warn("Cloud.Manager", "syncData（） ", e);
        }
        return false;
    }

    public void init(Context context) {
        client = new CloudConfigClient();
        // Caching store.
        cache = new CacheStore(context);

        // Loading runs asynchronously; until the task finishes, getConfigValue reads the saved
        // preferences.
        TaskHelper.submitTask(new InitTask(this, "Cloud.Init"));
        // Set after the cache exists so getConfigValue never dereferences a null cache.
        initialized = true;
    }

    /**
     * Returns "" before init, so hasCachedGameAd reports no cache then.
     */
    public String getConfigValue(String key) {
        return initialized ? cache.getValue(key, "") : "";
    }

    /**
     * Schedule sync config.
     */
    public void scheduleSync(String portal) {
        TaskHelper.submitTask(new SyncTask(this, "Cloud.sync", portal));
    }

    /**
     * Sync config by portal.
     *
     * @param context
     * @return successfully or not.
     */
    public boolean syncPortal(Context context, String portal) {
        return syncPortal(context, portal, false);
    }

    /**
     * Sync config by portal.
     *
     * @param context
     * @param portal key of portal.
     * @param immediately
     * @return successfully or not.
     */
    public boolean syncPortal(Context context, String portal, boolean immediately) {

        if (!initialized) {
            return false;
        }

        // app_init always proceeds and resets the throttle clock; other portals within 10 seconds
        // of it are rejected.
        if (TextUtils.equals("app_init", portal)) {
            lastSyncTime = System.currentTimeMillis();
        } else {
            // lastSyncTime starts at 0, so before any app_init this check never blocks.
            if (System.currentTimeMillis() - lastSyncTime < 10 * 1000L) {
                return false;
            }
        }

        // If the shelf life is still fresh, do not insist on request.
        if (!immediately && CloudConfig.hasCachedGameAd() && !isRefreshNeeded(context)) {
            return  false;
        }

        boolean initSuccess = fetchPortalData(context, portal);
        if (initSuccess) {
            final Prefs prefs = new Prefs(context, "init");
            // Recorded only on success, in the separate "init" preferences.
            prefs.putBoolean("cloud_init", true);
        }
        Logger.debug("Cloud.Manager", "sync finish");
        return initSuccess;
    }

    /**
     * Save the config to the cache and record the cache time.
     *
     * @param context context
     * @param reqJson request json
     */
    private void saveConfig(Context context, JSONObject reqJson) {
        // Written before the timestamp so a fresh time never marks an unsaved config as current.
        cache.putValue("game_ad", reqJson.toString());

        final Prefs prefs = new Prefs(context);
        prefs.putLong("cache_data_time", System.currentTimeMillis());

        AdColonyHelper.saveAllAdColonyIds(context, reqJson);
    }

    public String getConfigValue(String key, String def) {
        return initialized ? cache.getValue(key, def) : def;
    }

}
