/*
 * Reads ad-loading settings from cloud config, mostly the JSON string stored under
 * "ad_loader_config", and turns them into typed values, falling back to a value the caller
 * supplies. Most static getters fetch and parse that string again on every call; when a key is
 * missing or parsing fails, they log the error or ignore it and return the fallback. The instance
 * side combines subclass hooks (createLayerInfo, isForceDisabled) with a lazily built set of
 * disabled ad types and with per-layer JSON from ConfigFacade. layerCache is a static map shared
 * by every instance.
 */
package com.talnero.ads.base;

import android.text.TextUtils;

import ads.admob.AdMobBannerLoader;
import app.cloud.config.CloudConfig;
import ads.request.AdRequestManager;
import ads.request.ConfigFacade;
import ad.lib.core.request.RequestParams;
import app.ad.load.model.AdLoader;
import app.ads.proxy.ActivityHolder;
import ad.lib.util.AppContext;
import ad.lib.util.FeedKeyParser;
import ad.lib.util.Logger;
import app.task.HexUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdConfig {
    /**
     * Null means not computed yet. The field is private and only assigned in getDisableTypes, so
     * once filled outside mediation mode it keeps its first value for the life of the object.
     */
    private Set<String> disableTypesCache = null;

    /**
     * Returns 0 when "ad_loader_config" is empty, is not valid JSON or has no "no_fill_interval"
     * key; for example {"no_fill_interval":30000} gives 30000.
     */
    public static long getNoFillInterval() {
        long noFillInterval = 0;
        String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (!TextUtils.isEmpty(configStr)) {
            try {
                JSONObject json = new JSONObject(configStr);
                if (json.has("no_fill_interval")) {
                    noFillInterval = json.optLong("no_fill_interval", 0);
                }
            } catch (Exception ignore) {
            }
        }
        return noFillInterval;
    }

    /**
     * Local fallback used by getLayerInfo when the remote flag for the layer is off or its remote
     * JSON cannot be turned into an AdLoader.
     */
    protected abstract AdLoader createLayerInfo(String layerName);

    public abstract String buildKey(LayerInfo layer);

    public abstract boolean shouldLoad(String contextInfo, boolean force, boolean preload);

    /**
     * Synchronized so the cache is filled by one thread at a time. In mediation mode the cache is
     * bypassed and the defaults are rebuilt on every call. Outside mediation,
     * getDefaultDisableTypes returns an empty set, so a switched-off cloud entry or a parse
     * failure caches an empty set. A config of ["fb","admob"] caches {fb, admob}.
     */
    private synchronized Set<String> getDisableTypes() {
        if (AdRequestManager.getInstance().isMediationEnabled()) {
            return getDefaultDisableTypes();
        }

        if (disableTypesCache != null) {
            return disableTypesCache;
        }

        boolean enabled = CloudConfig.isAdEnabled(AppContext.getContext(), "ad_disable_type");
        if (!enabled) {
            disableTypesCache = getDefaultDisableTypes();
            return disableTypesCache;
        }

        Set<String> result = new HashSet<>();
        try {
            String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_disable_type");
            // Any failure here, such as a value that is not a JSON array, lands in the catch below
            // and replaces the whole result rather than keeping the entries already read.
            JSONArray array = new JSONArray(configStr);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getString(i));
            }
        } catch (Exception e) {
            // On a parse error fall back to the default disabled types.
            result = getDefaultDisableTypes();
        }
        disableTypesCache = result;
        return disableTypesCache;
    }

    /**
     * Returns a non-empty set only in mediation mode. It adds the type names of each network whose
     * AdRequestManager switch is off. Because getDisableTypes does not cache in mediation mode,
     * checkPlatforms runs on every lookup there.
     */
    protected Set<String> getDefaultDisableTypes() {
        Set<String> disableTypes = new HashSet<>();
        if (AdRequestManager.getInstance().isMediationEnabled()) {
            if (!AdRequestManager.getInstance().isAdmobEnabled()) {
                Logger.e("AD.Config", "getDefaultDisableTypes: add admob disable list");
                disableTypes.add("admob");
                disableTypes.add("admob-custom");
                disableTypes.add("admob-app");
                disableTypes.add("admob-content");
                disableTypes.add("admobitl");
                disableTypes.add("admobrwd");
                disableTypes.add("admobbanner");
                disableTypes.add(AdMobBannerLoader.ADMOB_BANNER_320X50);
                disableTypes.add(AdMobBannerLoader.ADMOB_BANNER_320X100);
                disableTypes.add(AdMobBannerLoader.ADMOB_BANNER_300X250);
                disableTypes.add(AdMobBannerLoader.ADMOB_BANNER_468X60);
                disableTypes.add(AdMobBannerLoader.ADMOB_BANNER_728X90);
                disableTypes.add(AdMobBannerLoader.ADMOB_BANNER_160X600);
                disableTypes.add(AdMobBannerLoader.ADMOB_BANNER_SMART);
            }
            if (!AdRequestManager.getInstance().isFacebookEnabled()) {
                disableTypes.add("fb");
                disableTypes.add("newfb");
                disableTypes.add("fbitl");
                disableTypes.add("fbrwd");
                disableTypes.add("fbnbanner");
                disableTypes.add("fbbanner-320x50");
                disableTypes.add("fbbanner-300x250");
            }
            if (!AdRequestManager.getInstance().isMopubEnabled()) {
                disableTypes.add("mopubbanner-320x50");
                disableTypes.add("mopubitl");
                disableTypes.add("mopubrwd");
            }
            AdRequestManager.getInstance().checkPlatforms();
            if (!AdRequestManager.getInstance().isLayerEnabled()) {
                disableTypes.add("layer");
            }
        }
        return disableTypes;
    }


    /**
     * Subclass hook; returning true makes isDisableAdType report every type as disabled.
     */
    protected boolean isForceDisabled() {
        return false;
    }

    /**
     * The id has its comment stripped before any lookup. When the remote flag is off, the layer is
     * recorded through ActivityHolder and built locally. Otherwise the remote JSON is used, and
     * the id is passed on only when "pos_id" is present. Any exception, including bad JSON, falls
     * back to createLayerInfo without calling recordLayer.
     */
    public AdLoader getLayerInfo(final String layerId) {
        String noCommentLayerId = FeedKeyParser.stripComment(layerId);
        if (!ConfigFacade.isFlagEnabled(noCommentLayerId)) {
            ActivityHolder.recordLayer(noCommentLayerId);
            return createLayerInfo(noCommentLayerId);
        }

        try {
            String info = ConfigFacade.getConfig(noCommentLayerId);
            JSONObject json = new JSONObject(info);
            Logger.i("AD.Config", "layerId  : " + noCommentLayerId);
            Logger.i("AD.Config", "json  : " + info);

            if (json.has("pos_id")) {
                return new AdLoader(json, noCommentLayerId);
            } else {
                return new AdLoader(json);
            }
        } catch (Exception e) {
            Logger.e("AD.Config", "getLayerInfo error " + e.getMessage());
        }
        return createLayerInfo(noCommentLayerId);
    }

    public boolean isDisableAdType(String type) {
        try {
            // contains() is evaluated first, so isForceDisabled is only consulted for types that
            // are not in the set.
            return getDisableTypes().contains(type) || this.isForceDisabled();
        } catch (Exception e) {
            Logger.e("AD.Config", "isDisableAdType error " + e.getMessage());
            // An exception while building the set makes the type count as enabled.
            return false;
        }
    }

    public static boolean isForbiddenStatsResult() {
        // Defaults to true when the key is absent.
        return CloudConfig.getCommonBoolean(AppContext.getContext(), "forbidden_stats_result", true);
    }

    /**
     * 是否是高级加载层
     */
    public static boolean isAdvancedLoadLayer(String layerId) {
        // A null or empty id is never treated as advanced.
        if (TextUtils.isEmpty(layerId)) {
            return false;
        }

        String noCommentLayerId = FeedKeyParser.stripComment(layerId);
        // The default "*" makes every layer advanced while the key is unset.
        String advancedLayerIds = CloudConfig.getCommonString(AppContext.getContext(), "ad_layer_ids_advanced_load", "*");
        Pattern pattern = null;
        try {
            // Only "*" is turned into a wildcard; any other regex syntax is kept as written. For
            // example, "home_*|feed" becomes "home_.*|feed", which matches "home_top" and "feed"
            // in full but not "feed2", since matches() requires the whole id to match.
            pattern = Pattern.compile(advancedLayerIds.replace("*", ".*"));
        } catch (Exception e) {
            Logger.e("AD.Config", "#isAdvancedLoadLayer: gen Pattern e = " + e);
        }
        // If the pattern did not compile, this falls back to a plain substring test of the id
        // against the raw config string.
        boolean isAdvancedLoadLayer = pattern != null ? pattern.matcher(noCommentLayerId).matches() : advancedLayerIds.contains(noCommentLayerId);

        Logger.d("AD.Config", "#isAdvancedLoadLayer: [%s] isAdvancedLoadLayer = %s",
                noCommentLayerId, isAdvancedLoadLayer);
        return isAdvancedLoadLayer;
    }

    /**
     * Lookup order is the exact platform key, then "default", then defValue, and the value comes
     * back as a string. With {"punishment_time_range":{"admob":"60","default":"30"}}, "admob"
     * gives "60" and "fb" gives "30".
     */
    public static String getDefaultPunishmentTimeConfig(String adPlatform, String defValue) {
        if (TextUtils.isEmpty(adPlatform)) {
            Logger.i("AD.Config", "#getDefaultPunishmentTimeConfig: return default because of adPlatform isNull = " + defValue);
            return defValue;
        }

        String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (HexUtils.isEmpty(configStr)) {
            Logger.i("AD.Config", adPlatform + "#getDefaultPunishmentTimeConfig: return default because of no ad_mediation_config dev = " + defValue);
            return defValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(configStr);
            // punishment_time_range
            String punishmentTimeStr = jsonObject.optString("punishment_time_range", "");
            if (TextUtils.isEmpty(punishmentTimeStr)) {
                Logger.i("AD.Config", adPlatform + "#getDefaultPunishmentTimeConfig: return default because of no cache_wait_time_range dev = " + defValue);
                return defValue;
            }

            JSONObject target = new JSONObject(punishmentTimeStr);
            // The platform key is matched exactly as given, with no case folding, unlike
            // getMaxParallelCount.
            if (target.has(adPlatform)) {
                // 优先使用单独的时间间隔
                String result = target.getString(adPlatform);
                Logger.i("AD.Config", adPlatform + "#getDefaultPunishmentTimeConfig: value from jsonConfig's special adId = " + result);
                return result;
            } else if (target.has("default")) {
                // 使用默认的时间间隔
                String result = target.optString("default");
                Logger.i("AD.Config", adPlatform + "#getDefaultPunishmentTimeConfig: value from jsonConfig's default adId = " + defValue);
                return result;
            }
        } catch (JSONException je) {
            Logger.e("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: e = " + je);
        }

        // 保持原状
        Logger.i("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: defValue = " + defValue);
        return defValue;
    }

    /**
     * The map is shared by every AdConfig. getLayerList locks on the map itself, so writers that
     * synchronize on layerCache are serialized with readers. An unknown key yields null.
     */
    public static final Map<String, List<String>> layerCache = new ConcurrentHashMap<>();

    public static List<String> getLayerList(String key) {
        synchronized (layerCache) {
            return layerCache.get(key);
        }
    }

    /**
     * Reads the per-type value only while the "ad_expired" cloud switch is on. For example,
     * {"admob":3600000} with type "admob" gives 3600000. A missing key, bad JSON or a non-numeric
     * value leaves defaultExpired.
     */
    public long getExpiredTime(String type, long defaultExpired) {
        boolean enabled = CloudConfig.isAdEnabled(AppContext.getContext(), "ad_expired");
        if (!enabled) {
            return defaultExpired;
        }
        long expiredTime = defaultExpired;
        try {
            String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_expired");
            JSONObject json = new JSONObject(configStr);
            if (json.has(type)) {
                expiredTime = json.getLong(type);
            }
        } catch (Exception ignore) {
        }

        return expiredTime;
    }

    /**
     * Reads request_config.<type>_isunified; for type "fb" the key is "fb_isunified". Any missing
     * level or a parse error keeps the passed-in value.
     */
    public static boolean isUnified(String type, boolean unified) {
        String isunifiedString = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (TextUtils.isEmpty(isunifiedString)) {
            return unified;
        }
        try {
            JSONObject json = new JSONObject(isunifiedString);
            if (json.has("request_config")) {
                JSONObject request = json.getJSONObject("request_config");
                String key = type + "_isunified";
                if (request.has(key)) {
                    unified = request.getBoolean(key);
                }
            }
        } catch (Exception ignore) {
        }
        return unified;
    }

    /**
     * Each setting is applied as soon as it is read, so a failure midway keeps what was already
     * set. For example, a valid "fb_count":3 followed by an "fb_enable" that getBoolean rejects
     * returns (defEnable, 3).
     */
    public static RequestParams getRequestParams(String type, boolean defEnable, int defCount) {
        boolean enable = defEnable;
        int count = defCount;
        String params = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (TextUtils.isEmpty(params)) {
            return new RequestParams(enable, count);
        }
        // Stays 0 unless the key below is found, and in that case it is passed only through the
        // three-argument constructor.
        long timeout = 0;
        try {
            JSONObject json = new JSONObject(params);
            if (json.has("request_config")) {
                JSONObject request = json.getJSONObject("request_config");
                String key = type + "_count";
                if (request.has(key)) {
                    count = request.getInt(key);
                }
                key = type + "_enable";
                if (request.has(key)) {
                    enable = request.getBoolean(key);
                }

                key = type + "_timeout_running";
                if (request.has(key)) {
                    timeout = request.getLong(key);
                    // A timeout is used only when "<type>_timeout_running" exists; otherwise the
                    // two-argument form below is returned.
                    return new RequestParams(enable, count, timeout);
                }
            }
        } catch (Exception ignore) {
        }
        return new RequestParams(enable, count);
    }

    /**
     * adPlatform must be non-null, because it is dereferenced before any check. For any platform
     * containing "mfp2_v4", the fallback becomes "0", but a configured value still wins. Lookup
     * then follows the same exact-key, then "default", then fallback order as
     * getDefaultPunishmentTimeConfig.
     */
    public static String getCacheWaitTimeConfig(String adPlatform, String defValue) {
        if (adPlatform.contains("mfp2_v4")) {
            defValue = "0";
            Logger.i("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: change defValue to '0'");
        }

        String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (HexUtils.isEmpty(configStr)) {
            Logger.i("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: return default because of no ad_mediation_config dev = " + defValue);
            return defValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(configStr);
            String timeIntervalStr = jsonObject.optString("cache_wait_time_range", "");
            if (TextUtils.isEmpty(timeIntervalStr)) {
                Logger.i("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: return default because of no cache_wait_time_range dev = " + defValue);
                return defValue;
            }

            JSONObject target = new JSONObject(timeIntervalStr);
            if (target.has(adPlatform)) {
                // 优先使用单独的时间间隔
                String result = target.getString(adPlatform);
                Logger.i("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: value from jsonConfig's special adId = " + result);
                return result;
            } else if (target.has("default")) {
                // 使用默认的时间间隔
                String result = target.optString("default");
                Logger.i("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: value from jsonConfig's default adId = " + defValue);
                return result;
            }
        } catch (JSONException je) {
            Logger.e("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: e = " + je);
        }

        // 保持原状
        Logger.i("AD.Config", adPlatform + "#getDefaultCacheWaitTimeConfig: defValue = " + defValue);
        return defValue;
    }

    /**
     * Reads the top-level "force_preload_mode"; optBoolean returns defValue when the key is
     * missing or not a boolean.
     */
    public static boolean needForcePreloadAfterFirstLoad(boolean defValue) {
        String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (HexUtils.isEmpty(configStr)) {
            Logger.i("AD.Config", "#needForcePreloadAfterFirstLoad: return default because of no ad_loader_config dev = " + defValue);
            return defValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(configStr);
            boolean result = jsonObject.optBoolean("force_preload_mode", defValue);
            Logger.i("AD.Config", "#needForcePreloadAfterFirstLoad: return = " + result);
            return result;
        } catch (JSONException je) {
            Logger.e("AD.Config", "#needForcePreloadAfterFirstLoad: e = " + je);
        }

        // 保持原状
        Logger.i("AD.Config", "#needForcePreloadAfterFirstLoad: defValue = " + defValue);
        return defValue;
    }

    /**
     * Looks up "parallel_count" using the lower-cased platform, so "AdMob" reads the "admob"
     * entry; {"parallel_count":{"admob":2}} gives 2. Locale.US keeps the case folding independent
     * of the device locale. adPlatform must be non-null.
     */
    public static int getMaxParallelCount(String adPlatform, int defValue) {
        String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (HexUtils.isEmpty(configStr)) {
            Logger.i("AD.Config", "#getMaxParallelCount: return default because of no ad_loader_config dev = " + defValue);
            return defValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(configStr);
            String parallelCountStr = jsonObject.optString("parallel_count");
            if (TextUtils.isEmpty(parallelCountStr)) {
                Logger.i("AD.Config", "#getMaxParallelCount: return default because of no parallel_count dev = " + defValue);
                return defValue;
            }
            JSONObject target = new JSONObject(parallelCountStr);
            // optInt also returns defValue when the entry exists but is not a number.
            int result = target.has(adPlatform.toLowerCase(Locale.US)) ? target.optInt(adPlatform.toLowerCase(Locale.US), defValue) : defValue;
            Logger.i("AD.Config", "#getMaxParallelCount: return = " + result);
            return result;
        } catch (JSONException je) {
            Logger.e("AD.Config", "#getMaxParallelCount: e = " + je);
        }

        Logger.i("AD.Config", "#getMaxParallelCount: defValue = " + defValue);
        return defValue;
    }

    /**
     * Reads one boolean from the "auto_load" object; a missing switch, missing object or bad JSON
     * returns defValue.
     */
    public static boolean needAutoLoad(int adType, boolean defValue) {
        String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (HexUtils.isEmpty(configStr)) {
            Logger.i("AD.Config", "#needAutoLoad: return default because of no ad_loader_config defValue = " + defValue);
            return defValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(configStr);
            String autoLoadStr = jsonObject.optString("auto_load");
            if (TextUtils.isEmpty(autoLoadStr)) {
                Logger.i("AD.Config", "#needAutoLoad: return default because of no config of auto_load; defValue = " + defValue);
                return defValue;
            }
            JSONObject target = new JSONObject(autoLoadStr);
            // type 5 reads the "itl" switch, every other type the "rwd" one
            String adPlatformStr = adType == 5 ? "itl" : "rwd";
            boolean result = target.optBoolean(adPlatformStr, defValue);
            Logger.i("AD.Config", "#needAutoLoad: return = " + result);
            return result;
        } catch (JSONException je) {
            Logger.e("AD.Config", "#needAutoLoad: e = " + je);
        }

        Logger.i("AD.Config", "#needAutoLoad: defValue = " + defValue);
        return defValue;
    }

    /**
     * Returns true when the platform's entry in auto_load.auto_preload_timing contains the timing
     * as a substring. With {"itl":"launch,resume"}, the pair ("itl","resume") gives true. Once
     * parsing succeeds, a platform with no entry gives false, not defValue.
     */
    public static boolean needAutoPreloadAtSpecialTiming(String adPlatform, String timing, boolean defValue) {
        if (TextUtils.isEmpty(timing)) {
            Logger.d("AD.Config", "#needAutoPreloadAtSpecialTiming: return defValue[%s] because of timing isEmpty", defValue);
            return defValue;
        }

        String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "ad_loader_config");
        if (HexUtils.isEmpty(configStr)) {
            Logger.d("AD.Config", "#needAutoPreloadAtSpecialTiming: return defValue[%s] because of no ad_loader_config", defValue);
            return defValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(configStr);
            String autoLoadStr = jsonObject.optString("auto_load");
            if (TextUtils.isEmpty(autoLoadStr)) {
                Logger.d("AD.Config", "#needAutoPreloadAtSpecialTiming: return defValue[%s] because of no config of auto_load", defValue);
                return defValue;
            }
            JSONObject autoLoad = new JSONObject(autoLoadStr);
            String timingStr = autoLoad.optString("auto_preload_timing");
            // If "auto_preload_timing" is absent, optString yields "", and parsing that throws a
            // JSONException, so the method returns defValue.
            JSONObject target = new JSONObject(timingStr);
            boolean result = target.optString(adPlatform, "").contains(timing);
            Logger.i("AD.Config", "#needAutoPreloadAtSpecialTiming: return = " + result);
            return result;
        } catch (JSONException je) {
            Logger.e("AD.Config", "#needAutoPreloadAtSpecialTiming: e = " + je);
        }

        Logger.i("AD.Config", "#needAutoPreloadAtSpecialTiming: adType = " + adPlatform + " timing = " + timing + " defValue = " + defValue);
        return defValue;
    }
}
