/*
 * Checks, loads and shows full-screen ads, which are interstitial (adType 5) or reward (adType
 * 15), for layers named by unit id. Loading goes through actualLoad, which either preloads into
 * the AdLoader cache or, for a show request with a listener, loads and hands the first legal ad to
 * the caller while caching the rest. When auto-load is configured for a type, callers only receive
 * ads already in the cache, and cache misses or dismissals start background preloads. Load and
 * show listeners sit in static maps keyed by layer id and are looked up when a callback fires.
 * Showing an ad removes it from the cache and records its base platform until the ad closes.
 */
package com.talnero.ads.loader.helper;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.lib.util.AdCallbacks;
import ad.lib.util.AppContext;
import ad.lib.util.Assertions;
import ad.lib.util.CachedValue;
import ad.lib.util.IAdapter;
import ad.lib.util.IoUtils;
import ad.lib.util.LayerParser;
import ad.lib.util.LogUtils;
import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import ads.request.AdLoader;
import app.ad.load.model.AdGroupInfo;
import app.ad.load.model.PlatformAdItem;
import app.ads.proxy.ActivityHolder;
import app.cloud.config.CloudConfig;
import app.cloud.config.CloudManager;
import app.stats2.AdEventReporter;
import app.stats2.AdStatsReporter;

import com.talnero.ads.ad.AdWrapper;
import com.talnero.ads.ad.IAdLoadListener;
import com.talnero.ads.ad.IAdShowListener;
import com.talnero.ads.base.AdConfig;
import com.talnero.ads.base.AdErrorCallback;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLoadCallback;
import com.talnero.ads.base.AdShowCallback;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.InterstitialAd;
import com.talnero.ads.base.RewardAd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All state is static, so every caller in the process shares the listener maps, load counters,
 * auto-load guard and showing-platform record.
 */
public class FullScreenAdHelper {

    private static final String TAG = "AD.FullScreenAdHelper";

    /**
     * Prepended by getLayerId to unit ids that lack it, so "abc" and "ad:layer_abc" name the same
     * layer.
     */
    private static final String PREFIX_LAYER_ID = "ad:layer_";
    /**
     * Fallback comma-separated list used by isSingleInstanceAdSourceShowing when cloud config has
     * no "single_ad_source" value; lookup is a substring contains, not a split on commas.
     */
    private static final String DEFAULT_SINGLE_AD_SOURCE =
            "unityadsitl,unityadsrwd,vungleitl,vunglerwd,applovinrwd,ironsourceitl,ironsourcerwd,fyberrwd,mopubrwd";

    /**
     * Latest load listener per layer id; a later load for the same layer replaces it, and
     * callbacks read it at delivery time, so results go to whoever registered last.
     */
    private static Map<String, IAdLoadListener> fullScreenAdLoadListeners = new ConcurrentHashMap<>();
    /**
     * Latest show listener per layer id, replaced on each show of that layer and read by the show
     * callbacks when events arrive.
     */
    private static Map<String, IAdShowListener> fullScreenAdActionListeners = new ConcurrentHashMap<>();

    /**
     * Count of actualLoad calls per type; any adType other than 5 is counted in the reward
     * counter.
     */
    private static AtomicInteger countOfItlLoad = new AtomicInteger(0);
    private static AtomicInteger countOfRwdLoad = new AtomicInteger(0);

    /**
     * Set while loadAutoAllTypes runs, so further calls within about one second return without
     * loading.
     */
    private static AtomicBoolean isAutoLoading = new AtomicBoolean(false);

    /**
     * Memoized cache-check results keyed by adType followed by unitId, e.g. 15 and "abc" give
     * "15abc"; only non-interstitial checks read or write it.
     */
    private static Map<String, CachedValue> hasCacheMap = new ConcurrentHashMap<>();
    /**
     * Base platform of the full-screen ad last shown; cleared when a close event arrives.
     */
    private static String sShowingScreenAdPrefix;

    /**
     * Platform items report their platform name, other ads their ad id; the value is used for logs
     * and as the ad source in listener callbacks.
     */
    private static String getAdSourceName(CachedAd adWrapper) {
        return adWrapper instanceof PlatformAdItem ? ((PlatformAdItem) adWrapper).getPlatform() : adWrapper.getAdId();
    }

    /**
     * Returns whether a legal cached ad exists, and on a fresh miss asks loadAuto to preload with
     * portal "check_cache", which does nothing unless auto-load is on for the type. Interstitial
     * checks always run in full; other types may reuse a result under 3 seconds old.
     */
    public static boolean hasFullScreenAdCache(String unitId, int adType, String portal) {
        boolean isInterstitialType = adType == 5;
        if (isInterstitialType) {
            boolean hasFullScreenAdCache = checkHasFullScreenAdCache(unitId, adType, portal);
            if (!hasFullScreenAdCache) {
                loadAuto(unitId, adType, "check_cache");
            }
            LogUtils.d(TAG, unitId + "#loadAuto adType = " + getLayerLabel(adType) + " hasFullScreenAdCache = " + hasFullScreenAdCache);
            return hasFullScreenAdCache;
        }

        String key = adType + unitId;
        CachedValue lastCheck = hasCacheMap.get(key);
        // a still valid result of the last check is returned directly
        if (lastCheck != null && !lastCheck.isExpired()) {
            Logger.i(TAG, unitId + "#hasFullScreenAdCache from lastCheck " + lastCheck.getBooleanValue());
            return lastCheck.getBooleanValue();
        }

        boolean hasFullScreenAdCache = checkHasFullScreenAdCache(unitId, adType, portal);
        Logger.i(TAG, unitId + "#hasFullScreenAdCache " + hasFullScreenAdCache);
        // The first check for a key creates the entry with a 3000 ms lifetime; later checks update
        // that same object in place.
        if (lastCheck == null) {
            // cache the result for 3 seconds
            lastCheck = new CachedValue(hasFullScreenAdCache, false, 3000L);
        } else {
            lastCheck.setValue(hasFullScreenAdCache);
        }
        hasCacheMap.put(key, lastCheck);

        // Only a freshly computed miss starts a load; a memoized miss returned above does not, so
        // repeated checks inside the window do not each trigger loading.
        if (!hasFullScreenAdCache) {
            loadAuto(unitId, adType, "check_cache");
        }
        LogUtils.d(TAG, unitId + "#loadAuto adType = " + getLayerLabel(adType) + " hasFullScreenAdCacheOE = " + lastCheck);
        return hasFullScreenAdCache;
    }

    /**
     * Guards run in order: network, SDK initialization, layer config, then the peeked cache list,
     * and each early false is reported with its reason. The result is true as soon as one cached
     * ad passes isLegalAdWrapper for the requested type.
     */
    private static boolean checkHasFullScreenAdCache(String unitId, int adType, String portal) {
        boolean isInterstitialType = adType == 5;
        Assertions.assertNotEmpty(unitId);

        String layerId = getLayerId(unitId);

        if (!IoUtils.isNetworkAvailable(AppContext.getContext())) {
            LogUtils.w(TAG, layerId + "#checkAdCache !hasNetWork");
            AdEventReporter.reportCacheCheck(layerId, false, adType, "no_network", portal);
            return false;
        }
        if (!ActivityHolder.isSdkInitialized()) {
            LogUtils.w(TAG, layerId + "#checkAdCache should be called after SDK initialized ");
            AdEventReporter.reportCacheCheck(layerId, false, adType, "not_initialized", portal);
            return false;
        }

        AdGroupInfo adInfo = LayerParser.parseLayerConfig(layerId);
        if (adInfo == null) {
            AdEventReporter.reportCacheCheck(layerId, false, adType, "ad_info_null", portal);
            return false;
        }

        List<CachedAd> cachedAds = AdLoader.peekCachedAds(adInfo);
        if (cachedAds == null || cachedAds.isEmpty()) {
            LogUtils.d(TAG, layerId + "#has no cache");
            AdEventReporter.reportCacheCheck(layerId, false, adType, "ad_wrappers_null", portal);
            return false;
        }
        // Entries before the first legal one are reported as "ad_not_valid" when they hold data
        // but fail availability or type, otherwise as "ad_wrapper_null_or_not_loaded"; entries
        // after a legal one are not examined.
        for (CachedAd adWrapper : cachedAds) {
            boolean isLegalAdWrapper = isLegalAdWrapper(adWrapper, adType);
            if (isLegalAdWrapper) {
                LogUtils.d(TAG, layerId + "#hasFullScreenAdCache "
                        + (isInterstitialType ? "ITL" : "RWD"));
                AdEventReporter.reportCacheResult(adInfo, adWrapper, layerId, true, adType, "success", portal);
                return true;
            } else if (adWrapper != null && adWrapper.hasData()) {
                AdEventReporter.reportCacheResult(adInfo, adWrapper, layerId, true, adType, "ad_not_valid", portal);
            } else {
                AdEventReporter.reportCacheResult(adInfo, adWrapper, layerId, true, adType, "ad_wrapper_null_or_not_loaded", portal);
            }
        }
        LogUtils.d(TAG, layerId + "#hasFullScreenAdCache false because of has cache with error adType = " + adType);
        return false;
    }

    /**
     * Legal means non-null, holding data, available, and with data of the class matching the type:
     * InterstitialAd for 5, RewardAd for 15. Any other adType always yields false.
     */
    private static boolean isLegalAdWrapper(CachedAd adWrapper, int adType) {
        boolean isInterstitialType = adType == 5;
        boolean isRewardType = adType == 15;

        // data availability
        return adWrapper != null && adWrapper.hasData() && adWrapper.isAvailable()
                && ((isInterstitialType && adWrapper.getData() instanceof InterstitialAd)
                || (isRewardType && adWrapper.getData() instanceof RewardAd));
    }

    /**
     * Passes isLoadForShow false, so outside auto-load mode this only preloads into the cache; in
     * auto-load mode a non-null listener gets error 9016.
     */
    public static void loadFullScreenAd(String unitId,
                                        IAdLoadListener listener,
                                        int adType) {
        loadFullScreenAd(unitId, listener, adType, false);
    }

    /**
     * SDK and layer-config failures go to the listener as 1005 and 1003 before anything is
     * registered. After that the listener, when non-null, becomes the layer's entry in
     * fullScreenAdLoadListeners, and the group is tagged with its type label and load portal.
     */
    private static void actualLoad(String unitId, IAdLoadListener listener, int adType, boolean isLoadForShow, String loadPortal) {
        final String layerId = getLayerId(unitId);
        final boolean isInterstitialType = adType == 5;
        LogUtils.d(TAG, "#actualLoad " + layerId + " loadPortal = " + loadPortal);

        if (!ActivityHolder.isSdkInitialized()) {
            AdCallbacks.notifyAdError(listener, unitId, new AdException(1005));
            return;
        }

        AdGroupInfo adInfo = LayerParser.parseLayerConfig(layerId);
        if (adInfo == null) {
            AdCallbacks.notifyAdError(listener, unitId, new AdException(1003));
            return;
        }

        if (listener != null) {
            fullScreenAdLoadListeners.put(layerId, listener);
        }
        adInfo.setTypeLabel(adType == 5 ? "itl"
                : (adType == 15 ? "rwd" : "unk"));
        adInfo.putExtra("load_portal", loadPortal);

        // With force preload enabled, the first interstitial load sees count 0 and keeps the
        // loader's limit; the second sees 1 and sets canBypassCountLimit. The counter is read
        // before it is incremented.
        boolean needForcePreloadAfterFirstLoad = AdConfig.needForcePreloadAfterFirstLoad(true);
        boolean canBypassCountLimit = false;
        if (isInterstitialType) {
            if (needForcePreloadAfterFirstLoad && countOfItlLoad.get() > 0) {
                canBypassCountLimit = true;
            }
            countOfItlLoad.addAndGet(1);
        } else {
            if (needForcePreloadAfterFirstLoad && countOfRwdLoad.get() > 0) {
                canBypassCountLimit = true;
            }
            countOfRwdLoad.addAndGet(1);
        }

        // Only a show request with a listener gets a result callback; every other call preloads,
        // and preload errors are only logged.
        if (isLoadForShow && listener != null) {
            AdLoader.loadAd(adInfo, getAdLoadListener(unitId, adType, true, layerId, adInfo));
        } else {
            AdLoader.preloadAd(adInfo, canBypassCountLimit, new AdErrorCallback() {
                @Override
                public void onAdError(String adGroupId, String adSpace, String adPosId, AdException exception) {
                    LogUtils.d(TAG, layerId + "#onAdError while startPreload" + exception);
                }
            });
        }
    }

    /**
     * Results are delivered to the listener found in fullScreenAdLoadListeners for layerId when
     * the callback runs, not to one captured when the load started.
     */
    private static AdLoadCallback getAdLoadListener(String unitId, int adType, boolean isLoadForShow, String layerId, AdGroupInfo adInfo) {
        return new AdLoadCallback() {
            @Override
            public void onAdLoaded(String adGroupId, final List<CachedAd> adWrappers) {
                LogUtils.d(TAG, "#onAdLoaded " + layerId);
                // An empty or null result goes through this callback's own onAdError with code
                // 1001.
                if (adWrappers == null || adWrappers.isEmpty()) {
                    onAdError(adGroupId, adInfo.adSpace, adInfo.adPosId, new AdException(1001));
                    return;
                }

                // Drops illegal ads and tags legal ones with unitId; for a show request the first
                // legal ad is taken out of the list. Example: [illegal A, legal B, legal C] with
                // isLoadForShow removes A and B, delivers B, and caches only C.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        CachedAd first = null;
                        Iterator<CachedAd> it = adWrappers.iterator();
                        while (it.hasNext()) {
                            CachedAd adWrapper = it.next();
                            if (!isLegalAdWrapper(adWrapper, adType)) {
                                it.remove();
                            } else {
                                if (first == null) {
                                    if (isLoadForShow) {
                                        // the first ad goes to the listener, so keep it out of the cache
                                        it.remove();
                                    }
                                    first = adWrapper;
                                }
                                adWrapper.putExtra("unitId", unitId);
                            }
                        }

                        // store the remaining legal ads in the cache
                        AdLoader.saveCachedAds(adWrappers);

                        // A non-empty result with no legal ad of the requested type reports 9013.
                        if (first == null) {
                            onAdError(adGroupId, adInfo.adSpace, adInfo.adPosId, new AdException(9013));
                            return;
                        }

                        IAdLoadListener listener = fullScreenAdLoadListeners.get(layerId);
                        LogUtils.d(TAG, layerId + "#onAdLoaded  AdSourceName = " + getAdSourceName(first));
                        AdCallbacks.notifyAdLoaded(listener, unitId, new AdWrapper(first));
                    }
                };
                // Filtering and delivery always run on the main thread: directly when already
                // there, otherwise posted through a TaskHelper main-thread task.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    r.run();
                } else {
                    TaskHelper.runTask(new TaskHelper.MainThreadTask() {
                        @Override
                        public void callback(Exception exception) {
                            r.run();
                        }
                    });
                }
            }

            @Override
            public void onAdError(String adGroupId, String adSpace, String adPosId, AdException exception) {
                LogUtils.d(TAG, layerId + "#onAdError " + adGroupId + "; exception = " + exception);

                IAdLoadListener listener = fullScreenAdLoadListeners.get(layerId);
                AdCallbacks.notifyAdError(listener, unitId, exception);
            }
        };
    }

    /**
     * Null or empty unit ids map to the empty string; TextUtils.isEmpty treats null as empty.
     */
    private static String getLayerId(@NonNull String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return "";
        }
        if (unitId.startsWith(PREFIX_LAYER_ID)) {
            return unitId;
        } else {
            return PREFIX_LAYER_ID + unitId;
        }
    }

    /**
     * The cloud sync is scheduled before any check. In auto-load mode nothing is loaded from here:
     * a null listener returns silently, a non-show request fails with 9016, and a show request
     * gets the first cached ad or 9016. Otherwise the work goes to actualLoad with portal
     * "manual".
     */
    public static void loadFullScreenAd(String unitId,
                                        IAdLoadListener listener,
                                        int adType,
                                        boolean isLoadForShow) {
        CloudManager.getInstance().scheduleSync("start_load");

        Assertions.assertNotEmpty(unitId);
        if (AdConfig.needAutoLoad(adType, true)) { // AutoLoading mode
            if (listener == null) { // only use cache
                return;
            } else if (!isLoadForShow) {
                listener.onAdError(unitId, new AdException(9016));
                return;
            }

            // fetch from cache
            AdGroupInfo adInfo = LayerParser.parseLayerConfig(getLayerId(unitId));
            if (adInfo == null) {
                listener.onAdError(unitId, new AdException(1003));
                return;
            }
            List<CachedAd> cachedAds = AdLoader.getCachedAds(adInfo, null);

            LogUtils.d(TAG, "startLoadFromCache#onAdLoaded adGroupId = " + unitId);
            if (cachedAds != null && cachedAds.size() > 0) {
                CachedAd first = cachedAds.get(0);
                if (first != null) {
                    listener.onAdLoaded(unitId, new AdWrapper(first));
                    return;
                }
            }
            listener.onAdError(unitId, new AdException(9016));
        } else {
            actualLoad(unitId, listener, adType, isLoadForShow, "manual");
        }
    }

    /**
     * Background preload for one unit: no listener, portal prefixed with "auto_", skipped unless
     * auto-load is configured for the type.
     */
    private static void loadAuto(String unitId, int adType, String portal) {
        boolean needAutoLoad = AdConfig.needAutoLoad(adType, true);
        LogUtils.d(TAG, unitId + "#loadAuto portal = " + portal + " adType = " + getLayerLabel(adType) + " needAutoLoad = " + needAutoLoad);
        if (!needAutoLoad) {
            return;
        }

        actualLoad(unitId, null, adType, false, "auto_" + portal);
    }

    private static String getLayerLabel(int adType) {
        return adType == 5 ? "itl"
                : (adType == 15 ? "rwd" : "unk");
    }

    /**
     * Preloads every configured layer for the type's label. The listener passed to actualLoad,
     * when called, copies unitId and load_portal onto the loaded ad and ignores errors.
     */
    public static void loadAuto(int adType, final String portal) {
        boolean needAutoLoad = AdConfig.needAutoLoad(adType, true);
        LogUtils.d(TAG, "#loadAuto portal = " + portal + " adType = " + getLayerLabel(adType) + " needAutoLoad = " + needAutoLoad);
        if (!needAutoLoad) {
            return;
        }

        List<String> unitIds = AdConfig.getLayerList(getLayerLabel(adType));
        if (unitIds == null || unitIds.size() <= 0) {
            return;
        }

        for (final String unitId : unitIds) {
            final String loadPortal = "auto_" + portal;
            actualLoad(unitId, new IAdLoadListener() {

                @Override
                public void onAdLoaded(String unitId, AdWrapper adWrapper) {
                    IAdapter subAd = adWrapper.getAdWrapper();
                    subAd.putExtra("unitId", unitId);
                    subAd.putExtra("load_portal", loadPortal);
                }

                @Override
                public void onAdError(String unitId, AdException adException) {
                }
            }, adType, false, loadPortal);
        }
    }

    /**
     * Reward layers are requested before interstitial ones. A background task clears the guard
     * after sleeping 1000 ms, and still clears it if interrupted.
     */
    public static void loadAutoAllTypes(final String portal) {
        LogUtils.d(TAG, "#loadAutoAllTypes portal = " + portal + " isAutoLoading = " + isAutoLoading.get());
        if (isAutoLoading.get()) {
            return;
        }
        isAutoLoading.set(true);

        loadAuto(15, portal);
        loadAuto(5, portal);

        TaskHelper.submitTask(new TaskHelper.NamedTask() {

            @Override
            public void execute() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isAutoLoading.set(false);
            }
        });
    }

    /**
     * Shows the first cached ad for the unit through the CachedAd overload; a null or empty cache
     * list reports 9015 to the listener.
     */
    public static void showFullScreenAd(String unitId,
                                        IAdShowListener listener,
                                        int adType) {
        Assertions.assertNotEmpty(unitId);

        AdGroupInfo adInfo = LayerParser.parseLayerConfig(getLayerId(unitId));
        if (adInfo == null) {
            AdCallbacks.notifyAdShowFailed(listener, unitId, new AdException(1003));
            return;
        }

        List<CachedAd> cachedAds = AdLoader.getCachedAds(adInfo, null);
        if (cachedAds != null && cachedAds.size() > 0) {
            CachedAd first = cachedAds.get(0);
            if (first != null) {
                showFullScreenAd(first, listener, adType);
            }
        } else {
            if (AdConfig.needAutoLoad(adType, true)) {
                loadFullScreenAd(unitId, null, adType);
            }
            AdCallbacks.notifyAdShowFailed(listener, unitId, new AdException(9015));
        }
    }

    /**
     * Checks run in order: SDK initialization (1005), null ad (9014), availability (9015), each
     * reported with an empty unit id. The unit id used for the listener map and callbacks comes
     * from the ad's own getPosId, not from the caller.
     */
    public static void showFullScreenAd(CachedAd adWrapper,
                                        IAdShowListener listener,
                                        int adType) {
        if (!ActivityHolder.isSdkInitialized()) {
            AdCallbacks.notifyAdShowFailed(listener, "", new AdException(1005));
            return;
        }

        if (adWrapper == null) {
            AdCallbacks.notifyAdShowFailed(listener, "", new AdException(9014));
            return;
        }

        if (!adWrapper.isAvailable()) {
            AdCallbacks.notifyAdShowFailed(listener, "", new AdException(9015));
            return;
        }

        String unitId = adWrapper.getPosId();

        Assertions.assertNotEmpty(unitId);

        final String layerId = getLayerId(unitId);
        if (listener != null) {
            fullScreenAdActionListeners.put(layerId, listener);
        }
        // The callback is set up with AdLoader before the ad's show() call further down.
        AdLoader.showAd(adWrapper, new AdShowCallback() {
            @Override
            public void onAdClicked(String adGroupId, CachedAd adWrapper) {
                String adSource = getAdSourceName(adWrapper);
                LogUtils.d(TAG, layerId + "#onAdClicked " + adGroupId + " AdSourceName = " + adSource);
                AdStatsReporter.reportAdClicked(AppContext.getContext(), adWrapper, "", null);
                IAdShowListener listener = fullScreenAdActionListeners.get(layerId);
                AdCallbacks.notifyAdClicked(listener, unitId, adSource);
            }

            @Override
            public void onAdExtraEvent(int event, String adGroupId, CachedAd adWrapper, Map<String, Object> extras) {
                String adSource = getAdSourceName(adWrapper);
                LogUtils.d(TAG, layerId + "#onAdExtraEvent " + adGroupId + "; eventType = " + event + " AdSourceName = " + adSource);
                IAdShowListener listener = fullScreenAdActionListeners.get(layerId);
                // close
                if (event == 2
                        || event == 3) {
                    LogUtils.d(TAG, (event == 2 ?
                            "InterstitialAd is closed" : "RewardAd is closed And hasRewarded = " + adWrapper.sticky));
                    AdCallbacks.notifyAdClosed(listener, unitId, adSource, adWrapper.sticky);
                    // reset showing ad source
                    sShowingScreenAdPrefix = null;

                    // preload again after the ad is dismissed, if configured
                    if (AdConfig.needAutoPreloadAtSpecialTiming(getLayerLabel(adType), "dismiss", true)) {
                        loadAuto(unitId, adType, "dismiss");
                    }
                } else if (event == 4) { // video completed
                    adWrapper.sticky = true;
                    AdCallbacks.notifyAdRewarded(listener, unitId, adSource);
                }
            }

            @Override
            public void onAdImpression(String adGroupId, CachedAd adWrapper) {
                String adSource = getAdSourceName(adWrapper);
                LogUtils.d(TAG, layerId + "#onAdImpression " + adGroupId + " AdSourceName = " + adSource);
                IAdShowListener listener = fullScreenAdActionListeners.get(layerId);
                AdCallbacks.notifyAdImpression(listener, unitId, adSource);

                // preload again on impression, if configured
                if (AdConfig.needAutoPreloadAtSpecialTiming(getLayerLabel(adType), "impression", false)) {
                    loadAuto(unitId, adType, "impression");
                }
            }
        });

        // The branch follows the class of the ad's data, not the adType argument, which only feeds
        // the close and impression reloads. showInterstitial and showRewardAd catch their own
        // exceptions, so removal from the cache and the platform record happen even if show
        // throws.
        if (isLegalAdWrapper(adWrapper, 5)) {
            LogUtils.d(TAG, "#showFullScreenAd isItlAd");
            showInterstitial(adWrapper);
            removeShownAdFromCache(adWrapper, layerId);
            if (adWrapper instanceof PlatformAdItem) {
                sShowingScreenAdPrefix = ((PlatformAdItem) adWrapper).getBasePlatform();
            }
        } else if (isLegalAdWrapper(adWrapper, 15)) {
            LogUtils.d(TAG, "#showFullScreenAd isRewardAd");
            showRewardAd(adWrapper);
            removeShownAdFromCache(adWrapper, layerId);
            if (adWrapper instanceof PlatformAdItem) {
                sShowingScreenAdPrefix = ((PlatformAdItem) adWrapper).getBasePlatform();
            }
        } else {
            LogUtils.d(TAG, "#showFullScreenAd Failed because of has cache with error adType = " + adType);
        }
    }

    /**
     * Polls the layer's cached list, drops the first entry equal to the shown ad, and saves the
     * rest back; a null or empty list leaves the cache untouched.
     */
    private static void removeShownAdFromCache(CachedAd adWrapper, String adGroupId) {
        AdGroupInfo adInfo = LayerParser.parseLayerConfig(adGroupId);
        List<CachedAd> list = AdLoader.pollCachedAds(adInfo);
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<CachedAd> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().equals(adWrapper)) {
                it.remove();
                break;
            }
        }
        // after filter out shown ad.
        AdLoader.saveCachedAds(list);
    }

    /**
     * A failed cast or show is only logged; the showed statistic is reported only after show()
     * returns normally.
     */
    private static void showInterstitial(CachedAd interstitialWrapper) {
        LogUtils.d(TAG, "#showInterstitial ");
        try {
            final InterstitialAd interstitialAd = (InterstitialAd) interstitialWrapper.getData();
            interstitialAd.show();
            AdStatsReporter.reportAdShowed(AppContext.getContext(), interstitialWrapper, null);
        } catch (Exception e) {
            LogUtils.d(TAG, "showInterstitial error : " + e.getMessage());
        }
    }

    private static void showRewardAd(CachedAd rewardWrapper) {
        LogUtils.d(TAG, "#showRewardAd ");
        try {
            final RewardAd rewardAd = (RewardAd) rewardWrapper.getData();
            rewardAd.show();
            AdStatsReporter.reportAdShowed(AppContext.getContext(), rewardWrapper, null);
        } catch (Exception e) {
            LogUtils.d(TAG, "showRewardAd error : " + e.getMessage());
        }
    }

    /**
     * True only when the recorded platform equals abPrefix, the main activity state is 4 or 5, and
     * abPrefix occurs within the configured single-source string. A null or empty recorded
     * platform always gives false.
     */
    public static boolean isSingleInstanceAdSourceShowing(String abPrefix) {
        int state = ActivityHolder.mainActivityState;
        boolean isShowingFullScreenAd = 4 == state
                || 5 == state;
        boolean showingSameAdSource = !TextUtils.isEmpty(sShowingScreenAdPrefix)
                && TextUtils.equals(sShowingScreenAdPrefix, abPrefix)
                && isShowingFullScreenAd;
        boolean isSingleInstanceAdSource = CloudConfig.getCommonString(AppContext.getContext(),
                "single_ad_source", DEFAULT_SINGLE_AD_SOURCE).contains(abPrefix);
        return showingSameAdSource && isSingleInstanceAdSource;
    }
}
