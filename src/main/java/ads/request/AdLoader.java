package ads.request;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import app.ad.load.model.AdGroupInfo;
import app.ad.load.model.PlatformAdItem;

import com.talnero.ads.base.AdConfig;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLayer;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdManager;
import com.talnero.ads.base.AdPreloadListener;
import com.talnero.ads.base.AdShowListener;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.DispatchListener;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.LoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mediation engine. A group (one ad unit) loads its configured network items one after another
 * until one fills; the network loaders are picked by asking each registered loader whether it takes
 * the item's ad space. Loaded ads wait in an in-memory cache per group until they are shown.
 */
public class AdLoader extends AdManager {
    private static final String TAG = "AD.LoadManager";

    /** The network loaders the engine asks, by class; a loader refuses a foreign ad space with 9003. */
    private static final String[] LOADER_CLASSES = {
            "ads.network.adcolony.AdColonyInterstitialLoader",
            "ads.network.adcolony.AdColonyRewardedLoader",
            "ads.network.adcolony.AdColonyBannerLoader",
            "app.ads.listener.AppLovinInterstitialLoader",
            "app.ads.listener.AppLovinRewardedLoader",
            "app.ads.listener.AppLovinBannerLoader",
            "ads.mopub.MopubInterstitialLoader",
            "ads.mopub.MopubRewardedLoader",
            "ads.mopub.MopubBannerLoader",
            "ads.admob.AdMobInterstitialLoader",
            "ads.admob.AdMobRewardedLoader",
            "ads.admob.AdMobBannerLoader",
            "app.ads.loader.InterstitialLoader",
            "app.ads.loader.RewardedVideoLoader",
            "app.ads.loader.FbBannerAdLoader",
            "app.ads.loader.FbNativeBannerLoader",
            "app.ads.loader.NativeLoader",
            "app.ads.fyber.FyberFullscreenLoader",
            "app.ads.fyber.FyberRewardedLoader",
            "app.ads.fyber.FyberBannerLoader",
            "app.ironsource.IronSourceItlLoader",
            "app.ironsource.IronSourceRwdLoader",
            "app.ironsource.IronSourceBannerLoader",
    };

    /**
     * Created when the class loads. init must run before any load, because getLoader and
     * dispatchAd read adConfig.
     */
    private static final AdLoader instance = new AdLoader();

    /** Loaded ads by group id. */
    private static final Map<String, List<CachedAd>> cache = new HashMap<>();

    /** Shown ads whose network events still go to a listener (the last few banners stay). */
    private static final Map<CachedAd, AdShowListener> showing = new LinkedHashMap<CachedAd, AdShowListener>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<CachedAd, AdShowListener> eldest) {
            // Kept in insertion order. Once more than 16 ads are registered, the first one put is
            // dropped and its later events reach no listener.
            return size() > 16;
        }
    };

    /**
     * Volatile, so a config set by init on one thread is seen by load tasks running on others.
     */
    private volatile AdConfig adConfig;
    private final AdContext adContext = new AdContext(this);
    /**
     * Built once, on first use, under the lock of getLoaders.
     */
    private List<BaseAdLoader> loaders;

    public static AdLoader getInstance() {
        return instance;
    }

    public static void init(AdConfig config) {
        instance.adConfig = config;
    }

    public static AdConfig getAdConfig() {
        return instance.adConfig;
    }

    /** The parsed layer_config entry of a group (empty when the cloud config has none). */
    public app.ad.load.model.AdLoader getLoader(String groupId) {
        return adConfig.getLayerInfo(groupId);
    }

    public static List<CachedAd> getCachedAds(AdGroupInfo info) {
        return getCachedAds(info, null);
    }

    /**
     * The group's ads that can still be shown (of the data type, when given), left in the cache;
     * ads that can no longer be shown are dropped from it.
     */
    public static List<CachedAd> getCachedAds(AdGroupInfo info, Class<?> dataType) {
        List<CachedAd> result = new ArrayList<>();
        // The cached list is only edited under the cache lock. Callers get a separate list they
        // can keep.
        synchronized (cache) {
            List<CachedAd> ads = cache.get(info.groupId);
            if (ads == null) {
                return result;
            }
            for (Iterator<CachedAd> it = ads.iterator(); it.hasNext(); ) {
                CachedAd ad = it.next();
                // Unavailable ads are dropped even when they would not match the data type.
                if (!ad.isAvailable()) {
                    it.remove();
                } else if (dataType == null || dataType.isInstance(ad.getData())) {
                    result.add(ad);
                }
            }
        }
        return result;
    }

    /** All of the group's cached ads, as they are. */
    public static List<CachedAd> peekCachedAds(AdGroupInfo info) {
        synchronized (cache) {
            List<CachedAd> ads = cache.get(info.groupId);
            // Returns a copy, so changes to it do not reach the cache.
            return ads == null ? new ArrayList<CachedAd>() : new ArrayList<>(ads);
        }
    }

    /** Takes all of the group's cached ads out of the cache. */
    public static List<CachedAd> pollCachedAds(AdGroupInfo info) {
        synchronized (cache) {
            List<CachedAd> ads = cache.remove(info.groupId);
            // Returns the removed list itself, which the cache no longer holds.
            return ads == null ? new ArrayList<CachedAd>() : ads;
        }
    }

    /** Adds ads to the cache, each under its group (its ad id). */
    public static void saveCachedAds(List<CachedAd> ads) {
        synchronized (cache) {
            for (CachedAd ad : ads) {
                List<CachedAd> list = cache.get(ad.getAdId());
                // A group's list is created when its first ad arrives.
                if (list == null) {
                    list = new ArrayList<>();
                    cache.put(ad.getAdId(), list);
                }
                list.add(ad);
            }
        }
    }

    /** Hands the group's cached ads to the listener (taking them out), or loads the group for it. */
    public static void loadAd(AdGroupInfo info, final AdLoadListener listener) {
        List<CachedAd> cached = getCachedAds(info);
        if (!cached.isEmpty()) {
            // The listener gets the available ads read just above. The poll then clears the
            // group's whole list, including ads that were no longer available.
            pollCachedAds(info);
            listener.onAdLoaded(info.groupId, cached);
            return;
        }
        instance.startLoad(info, "load", listener);
    }

    /**
     * Fills the group's cache, unless it already holds an ad (force loads anyway) or the group is
     * loading; only errors reach the listener.
     */
    public static void preloadAd(AdGroupInfo info, boolean force, final AdPreloadListener listener) {
        // state.layers holds the groups with a load in flight. A preload for one of them is
        // skipped even when force is set.
        if ((!force && !getCachedAds(info).isEmpty()) || instance.state.layers.containsKey(info.groupId)) {
            Logger.d(TAG, info.groupId + "#preloadAd skipped, force = " + force);
            return;
        }
        instance.startLoad(info, "preload", new AdLoadListener() {
            @Override
            public void onAdLoaded(String adGroupId, List<CachedAd> ads) {
                // Preloaded ads go to the cache rather than the listener, so success is silent.
                saveCachedAds(ads);
            }

            @Override
            public void onAdError(String adGroupId, String adSpace, String adPosId, AdException exception) {
                listener.onAdError(adGroupId, adSpace, adPosId, exception);
            }
        });
    }

    /** Sends the network events of a shown ad to the listener. */
    public static void showAd(CachedAd ad, AdShowListener listener) {
        synchronized (showing) {
            // Putting the same ad again replaces its listener but keeps its place in the eviction
            // order.
            showing.put(ad, listener);
        }
    }

    private void startLoad(final AdGroupInfo info, String portal, final AdLoadListener listener) {
        // The load runs as a background task named after the portal, for example
        // "AD.Load.preload".
        TaskHelper.submitTask(new StartLoadTask("AD.Load." + portal, info, new LoadListener() {
            @Override
            public void onAdLoaded(LayerInfo layer, List<CachedAd> ads) {
                // Results are reported under the group id, whichever item filled.
                listener.onAdLoaded(info.groupId, ads);
            }

            @Override
            public void onAdError(LayerInfo layer, AdException exception) {
                listener.onAdError(info.groupId, layer.adSpace, layer.adPosId, exception);
            }
        }));
    }

    /** Loads a group: its network items from the layer config, one after another. */
    public void load(LayerInfo layer, LoadListener listener) {
        AdGroupInfo group = (AdGroupInfo) layer;
        List<LayerInfo> items = new ArrayList<>();
        for (LayerInfo entry : getLoader(group.groupId).entries) {
            // The item's ad space is the network's ad space plus the group's type label. The bare
            // network ad space is kept under "plat".
            LayerInfo item = new LayerInfo(entry.adSpace + group.getTypeLabel(), group.adType, entry.adPosId, group.layerType);
            item.putString("plat", entry.adSpace);
            items.add(item);
        }
        // A group with no config entries fails at once with 1003 and is never put in state.layers.
        if (items.isEmpty()) {
            listener.onAdError(group, new AdException(1003, "no layer config for " + group.groupId));
            return;
        }
        GroupLoad load = new GroupLoad(group, items, listener);
        // Registered before the first item starts, so preloadAd sees the group as loading.
        state.layers.put(group.groupId, load);
        load.loadLayer(items.get(0));
    }

    /** Loads one network item with the first loader that takes its ad space. */
    public void dispatchAd(LayerInfo item, DispatchListener listener) {
        // A disabled ad space fails with 9003, the same code as having no loader, so the group
        // moves on to its next item.
        if (adConfig.isDisableAdType(item.adSpace)) {
            listener.onAdError(item, new AdException(9003, item.adSpace + " is disabled"));
            return;
        }
        // Loaders are asked in LOADER_CLASSES order. The first one whose status is not 9003 owns
        // the item, even if it then refuses it.
        for (BaseAdLoader loader : getLoaders()) {
            int status = loader.getLoadStatus(item);
            if (status == 9003) {
                continue;
            }
            if (status != 0) {
                // A refusal, such as 1001 for a limited request, ends the search; no later loader
                // is tried.
                listener.onAdError(item, new AdException(status));
            } else {
                loader.load(item, listener);
            }
            return;
        }
        // Also reached when no loader could be built at all.
        listener.onAdError(item, new AdException(9003, "no loader for " + item.adSpace));
    }

    private synchronized List<BaseAdLoader> getLoaders() {
        if (loaders == null) {
            loaders = new ArrayList<>();
            for (String name : LOADER_CLASSES) {
                try {
                    // Each loader needs a public constructor that takes an AdContext. A class that
                    // fails to load or build is logged and left out, and it is not tried again
                    // because the list is built only once.
                    loaders.add((BaseAdLoader) Class.forName(name).getConstructor(AdContext.class).newInstance(adContext));
                } catch (Throwable e) {
                    Logger.w(TAG, "loader " + name + " not available: " + e);
                }
            }
        }
        return loaders;
    }

    /** The key a cached ad keeps (its source) of the object its network's events will name. */
    public static int sourceKey(Object ad) {
        // Null gives 0. Any other object gives its hashCode, so objects with equal hashes match
        // the same cached ad.
        return ad == null ? 0 : ad.hashCode();
    }

    public void onAdClicked(Object adObject) {
        // Events for ads never registered with showAd, or already evicted from showing, are
        // dropped.
        CachedAd ad = findShown(adObject, false);
        if (ad != null) {
            listenerOf(ad).onAdClicked(ad.getAdId(), ad);
        }
    }

    public void onAdImpression(Object adObject) {
        CachedAd ad = findShown(adObject, false);
        if (ad != null) {
            listenerOf(ad).onAdImpression(ad.getAdId(), ad);
        }
    }

    /** Events 2 and 3 (closed) end the ad's events. */
    public void onAdExtraEvent(int event, Object adObject, Map<String, Object> extras) {
        CachedAd ad = findShown(adObject, false);
        if (ad != null) {
            // The listener is looked up before a closing event removes the ad, so the closing
            // event still reaches it. Later events for that ad are dropped.
            AdShowListener listener = listenerOf(ad);
            if (event == 2 || event == 3) {
                findShown(adObject, true);
            }
            listener.onAdExtraEvent(event, ad.getAdId(), ad, extras);
        }
    }

    /** The shown ad whose data is the object, or whose source is the object's key. */
    private CachedAd findShown(Object adObject, boolean remove) {
        synchronized (showing) {
            for (Iterator<CachedAd> it = showing.keySet().iterator(); it.hasNext(); ) {
                CachedAd ad = it.next();
                // Matches the data by identity first, then by source key. The earliest registered
                // match wins.
                if (ad.getData() == adObject || (adObject != null && ad.getSource() == sourceKey(adObject))) {
                    if (remove) {
                        it.remove();
                    }
                    return ad;
                }
            }
        }
        return null;
    }

    private AdShowListener listenerOf(CachedAd ad) {
        synchronized (showing) {
            return showing.get(ad);
        }
    }

    /** One group's load: tries its items in order and reports the first fill, or the last error. */
    private final class GroupLoad implements AdLayer, DispatchListener {
        final AdGroupInfo group;
        final List<LayerInfo> items;
        final LoadListener listener;
        /**
         * Index of the item being tried. Only onAdError advances it; refresh resets it to 0.
         */
        int index;

        GroupLoad(AdGroupInfo group, List<LayerInfo> items, LoadListener listener) {
            this.group = group;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void loadLayer(LayerInfo item) {
            // Each item is dispatched on its own background task.
            TaskHelper.submitTask(new DispatchAdTask("AD.Dispatch", item, this));
        }

        @Override
        public void refresh() {
            index = 0;
            loadLayer(items.get(0));
        }

        @Override
        public void onAdLoaded(LayerInfo item, List<CachedAd> ads) {
            // The two-argument remove clears only this load's own entry, not a newer load of the
            // same group.
            state.layers.remove(group.groupId, this);
            List<CachedAd> result = new ArrayList<>();
            for (CachedAd ad : ads) {
                // Each network ad is wrapped under the group id and position, with the group's
                // values copied in.
                PlatformAdItem platformAd = new PlatformAdItem(group.groupId, group.adPosId, ad);
                platformAd.copyFrom(group);
                result.add(platformAd);
            }
            Logger.d(TAG, group.groupId + "#loaded " + item.adSpace + " " + result.size());
            listener.onAdLoaded(item, result);
        }

        @Override
        public void onAdError(LayerInfo item, AdException exception) {
            Logger.d(TAG, group.groupId + "#" + item.adSpace + " failed: " + exception);
            // For example, with 3 items, errors on items 0 and 1 start items 1 and 2. The third
            // error is reported.
            if (++index < items.size()) {
                loadLayer(items.get(index));
                return;
            }
            state.layers.remove(group.groupId, this);
            // Only the last item's error reaches the listener; earlier errors are only logged.
            listener.onAdError(item, exception);
        }
    }
}
