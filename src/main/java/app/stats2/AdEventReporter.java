/*
 * Builds parameter maps for game-level and ad-cache events and hands them to the stats
 * implementation held in ActivityHolder.settings. An event is dropped when that implementation is
 * missing. logEvent writes a debug line and sends a plain event. logResult writes no log and sends
 * a random event, and only while AdConfig allows stats results. Every map starts from baseParams,
 * so time, package, SDK version and game id come first.
 */
package app.stats2;

import android.content.Context;

import ad.lib.util.AppContext;
import ad.lib.util.AppInfo;
import ad.lib.util.Logger;
import ads.request.AdLoader;
import app.ad.load.model.AdGroupInfo;
import app.ad.load.model.PlatformAdItem;
import app.ads.proxy.ActivityHolder;

import com.talnero.ads.base.AdConfig;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.openapi.IStats;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The ad events' way out: each goes to the IStats of the ShareItAdSettings. Cache-check results
 * are sampled events and stay off while the cloud config forbids stats results (the default).
 */
public class AdEventReporter {

    public static void logEvent(Context context, String event, HashMap<String, String> params) {
        // Settings are read on each call, so settings set after startup take effect. The debug
        // line is written even when there is no stats implementation.
        IStats stats = ActivityHolder.settings == null ? null : ActivityHolder.settings.getStatsImpl();
        Logger.d("AD.Stats", event + " " + params);
        if (stats != null) {
            stats.onEvent(context, event, params);
        }
    }

    public static void startLevel() {
        logEvent(AppContext.getContext(), "SDK_GameLevelStart", baseParams());
    }

    public static void endLevel() {
        logEvent(AppContext.getContext(), "SDK_GameLevelEnd", baseParams());
    }

    /**
     * The placement id goes in as pid after the base keys.
     */
    public static void showRewardedBadge(String placementId) {
        HashMap<String, String> params = baseParams();
        params.put("pid", placementId);
        logEvent(AppContext.getContext(), "SDK_RewardedBadgeShow", params);
    }

    /**
     * reason and portal go in as given, null included.
     */
    public static void reportCacheCheck(String layerId, boolean hasCache, int adType, String reason, String portal) {
        logResult("SDK_AdCacheCheck", cacheParams(layerId, hasCache, adType, reason, portal));
    }

    public static void reportCacheResult(AdGroupInfo adInfo, CachedAd ad, String layerId, boolean hasCache, int adType,
                                         String reason, String portal) {
        HashMap<String, String> params = cacheParams(layerId, hasCache, adType, reason, portal);
        // A null ad is sent as an empty ad_id rather than left out.
        params.put("ad_id", ad == null ? "" : ad.getAdId());
        // adInfo is dereferenced, so it must not be null. Its sid goes in as read.
        params.put("sid", adInfo.getString("sid"));
        logResult("SDK_AdCacheResult", params);
    }

    /** Whether every network item of the layer has an ad in the group's cache. */
    public static boolean hasAllItemsCached(AdGroupInfo item, app.ad.load.model.AdLoader itemCache) {
        // Matches by source id. Each entry's adPosId must equal the source id of some cached
        // PlatformAdItem, and cached ads of any other type never match.
        List<CachedAd> cached = AdLoader.peekCachedAds(item);
        for (LayerInfo entry : itemCache.entries) {
            boolean found = false;
            for (CachedAd ad : cached) {
                // Once set, found stays true for the rest of the scan.
                found |= ad instanceof PlatformAdItem && entry.adPosId.equals(((PlatformAdItem) ad).getSourceId());
            }
            if (!found) {
                return false;
            }
        }
        // An empty layer gives false rather than true, even when the group holds three cached ads.
        return !itemCache.entries.isEmpty();
    }

    private static void logResult(String event, HashMap<String, String> params) {
        IStats stats = ActivityHolder.settings == null ? null : ActivityHolder.settings.getStatsImpl();
        if (stats != null && !AdConfig.isForbiddenStatsResult()) {
            stats.onRandomEvent(AppContext.getContext(), event, params);
        }
    }

    private static HashMap<String, String> cacheParams(String layerId, boolean hasCache, int adType, String reason,
                                                       String portal) {
        HashMap<String, String> params = baseParams();
        params.put("pid", layerId);
        params.put("result", String.valueOf(hasCache));
        params.put("ad_type", String.valueOf(adType));
        params.put("reason", reason);
        params.put("portal", portal);
        return params;
    }

    private static HashMap<String, String> baseParams() {
        Context context = AppContext.getContext();
        // A LinkedHashMap keeps insertion order, so the base keys come before an event's own keys
        // in the map and in the logged text.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("et", String.valueOf(System.currentTimeMillis()));
        params.put("pkg_name", AppInfo.getPackageName(context));
        params.put("sdk_version", AppInfo.getVersionName());
        // A null context gives an empty gameId.
        params.put("gameId", context == null ? "" : AppInfo.getAppId(context));
        return params;
    }
}
