package com.talnero.ads.base;

import ad.lib.core.request.RequestParams;
import ad.lib.util.Logger;
import ads.request.AdLoader;
import ads.request.AdRequestManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base of every network loader. The engine hands it one network item at a time through load; the
 * request manager decides when doStartLoad runs, and the notify methods send the result back to the
 * engine. The networks call each operation by their own name; every name reaches one implementation.
 */
public abstract class BaseAdLoader {
    /**
     * adContext and context always hold the same object; both are set in the constructor.
     */
    public AdContext adContext;
    public AdContext context;

    protected String sourceId;
    protected String sourceName;
    protected String loaderName;
    protected String networkName;
    protected int networkType;
    protected int networkId;
    protected String networkUnifiedId;
    protected String adSpace;
    protected RequestParams config;
    protected String retryIntervals;
    protected String errorCodes;
    protected String networkParams;
    protected int loadMode;
    protected int lowFillLimit;
    protected int lowFillSeconds;
    /**
     * Load times per type, oldest first. Access is guarded by synchronizing on this map.
     */
    private final Map<String, LinkedList<Long>> lowFillLoads = new HashMap<>();

    /** Requests whose doStartLoad ran and that have not reported yet. */
    protected final List<LayerInfo> currentRequests = new ArrayList<>();
    /** Requests waiting for the request manager. */
    protected final Collection<LayerInfo> pendingRequests = new LinkedList<>();
    /**
     * Guards pendingRequests, currentRequests, listeners and the one-time creation of
     * requestManager.
     */
    protected final Object pendingLock = new Object();

    /**
     * Identity keys match requests by reference, so a report must pass the same LayerInfo instance
     * that load received. Equal copies do not match.
     */
    private final Map<LayerInfo, DispatchListener> listeners = new IdentityHashMap<>();
    private AdRequestManager requestManager;

    public BaseAdLoader(AdContext adContext) {
        this.adContext = adContext;
        this.context = adContext;
    }

    /**
     * Runs when the request manager gives this request its turn. It must lead to exactly one
     * notifyAdLoaded or notifyAdError (or an alias), because only that frees the request's place
     * and reaches its listener.
     */
    protected abstract void doStartLoad(LayerInfo request);

    /**
     * Called once, after config is set, so an override can read config.
     */
    protected AdRequestManager createAdRequestManager() {
        return new AdRequestManager(config);
    }

    /**
     * Queues one network item; it starts when the request manager has room, and its result goes to
     * the listener once.
     */
    public void load(final LayerInfo request, DispatchListener listener) {
        synchronized (pendingLock) {
            listeners.put(request, listener);
            pendingRequests.add(request);
            // The first request decides adSpace and config: networkUnifiedId when set, otherwise
            // that request's adSpace. Later requests reuse them.
            if (requestManager == null) {
                adSpace = request.adSpace;
                String type = networkUnifiedId != null ? networkUnifiedId : request.adSpace;
                config = AdConfig.getRequestParams(type, true, AdConfig.getMaxParallelCount(type, 2));
                requestManager = createAdRequestManager();
            }
        }
        requestManager.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingLock) {
                    // A request failed while it waited (see failPendingRequests) gives its turn on.
                    if (!pendingRequests.remove(request)) {
                        requestManager.finish();
                        return;
                    }
                    // Moved to currentRequests under the same lock, so finish knows it holds a
                    // place and frees it.
                    currentRequests.add(request);
                }
                try {
                    // Called without pendingLock, so a slow network call does not hold up load or
                    // finish on other threads.
                    doStartLoad(request);
                } catch (Throwable e) {
                    Logger.e("AD.BaseAdLoader", "doStartLoad " + request.adSpace, e);
                    // A throw counts as the result, with code 1. If doStartLoad already reported,
                    // finish finds no listener and nothing more is sent.
                    notifyAdError(request, new AdException(1, e.toString()));
                }
            }
        });
    }

    /**
     * The checks before a load, 0 meaning it may load. Each network overrides the step under its own
     * name; the engine asks getLoadStatus, which passes through every name down to this one.
     */
    public int validateRequest(LayerInfo request) {
        return 0;
    }

    public int checkSupport(LayerInfo request) {
        return validateRequest(request);
    }

    public int checkRequest(LayerInfo request) {
        return checkSupport(request);
    }

    public int canLoad(LayerInfo request) {
        return checkRequest(request);
    }

    /**
     * An override at any level replaces the levels below it unless it calls super.
     */
    public int getLoadStatus(LayerInfo request) {
        return canLoad(request);
    }

    /** Whether the item had no fill within the configured no_fill_interval. */
    public boolean hasNoFill(LayerInfo request) {
        // Marks are shared by every loader through AdManager state and are keyed by cache key. For
        // example, a mark at T with an interval of 60000 blocks the item until T+60000.
        Long at = adContext.getLoaderManager().state.noFill.get(request.getCacheKey());
        return at != null && System.currentTimeMillis() - at < AdConfig.getNoFillInterval();
    }

    public boolean isRequestExpired(LayerInfo request) {
        return hasNoFill(request);
    }

    public boolean isLoadBlocked(LayerInfo request) {
        return hasNoFill(request);
    }

    public boolean isLimited(LayerInfo request) {
        return hasNoFill(request);
    }

    public void markNoFill(LayerInfo request) {
        // A new mark replaces the old time, so the interval counts from the latest no fill.
        adContext.getLoaderManager().state.noFill.put(request.getCacheKey(), System.currentTimeMillis());
    }

    public void invalidate(LayerInfo request) {
        markNoFill(request);
    }

    public void markLowFill(LayerInfo request) {
        markNoFill(request);
    }

    /**
     * This only marks the item. The request still has to end through notifyAdError or
     * notifyAdLoaded.
     */
    public void notifyAdNoFill(LayerInfo request) {
        markNoFill(request);
    }

    public void notifyAdLoaded(LayerInfo request, List<CachedAd> ads) {
        // finish runs first, so a second report for the same request finds no listener and is
        // dropped.
        DispatchListener listener = finish(request);
        if (listener == null) {
            return;
        }
        if (ads == null || ads.isEmpty()) {
            // A null or empty list is reported as no fill (1001) but does not call markNoFill.
            listener.onAdError(request, new AdException(1001));
        } else {
            listener.onAdLoaded(request, ads);
        }
    }

    public void notifySuccess(LayerInfo request, List<CachedAd> ads) {
        notifyAdLoaded(request, ads);
    }

    public void onLoaded(LayerInfo request, List<CachedAd> ads) {
        notifyAdLoaded(request, ads);
    }

    public void notifyAdError(LayerInfo request, AdException exception) {
        DispatchListener listener = finish(request);
        if (listener != null) {
            listener.onAdError(request, exception);
        }
    }

    public void notifyFailed(LayerInfo request, AdException exception) {
        notifyAdError(request, exception);
    }

    public void onLoadFailed(LayerInfo request, AdException exception) {
        notifyAdError(request, exception);
    }

    public void notifyAdClicked(Object ad) {
        // Passes the network's raw object on; the engine matches it to a cached ad.
        adContext.getLoaderManager().onAdClicked(ad);
    }

    public void notifyClick(Object ad) {
        notifyAdClicked(ad);
    }

    public void onClicked(Object ad) {
        notifyAdClicked(ad);
    }

    public void notifyAdImpression(Object ad) {
        adContext.getLoaderManager().onAdImpression(ad);
    }

    public void notifyImpression(Object ad) {
        notifyAdImpression(ad);
    }

    public void onOpened(Object ad) {
        notifyAdImpression(ad);
    }

    public void notifyAdExtraEvent(int event, Object ad, Map<String, Object> extras) {
        adContext.getLoaderManager().onAdExtraEvent(event, ad, extras);
    }

    public void notifyAdAction(int event, Object ad, Map<String, Object> extras) {
        notifyAdExtraEvent(event, ad, extras);
    }

    public void notifyAdEvent(int event, Object ad, Map<String, Object> extras) {
        notifyAdExtraEvent(event, ad, extras);
    }

    @SuppressWarnings("unchecked")
    public void notifyEvent(int event, Object ad, Object extras) {
        notifyAdExtraEvent(event, ad, (Map<String, Object>) extras);
    }

    /** The key a cached ad keeps of the object its network's events will name. */
    public int resolveSource(Object ad) {
        return AdLoader.sourceKey(ad);
    }

    public int buildAdInfo(Object ad) {
        return resolveSource(ad);
    }

    public int buildAdExtra(Object ad) {
        return resolveSource(ad);
    }

    public int getAdExtra(Object ad) {
        return resolveSource(ad);
    }

    public int getAdKey(Object ad) {
        return resolveSource(ad);
    }

    /** The configured ad_expired time of the type, else def. */
    public long getExpireDuration(String type, long def) {
        // With no config loaded yet, the answer is def.
        AdConfig adConfig = AdLoader.getAdConfig();
        return adConfig == null ? def : adConfig.getExpiredTime(type, def);
    }

    /** Starts counting the type's low-fill ("lfb") loads: at most lowFillLimit within lowFillSeconds. */
    public void trackLowFill(String type) {
        // Calling this again starts an empty list, which drops earlier counts. For a type never
        // tracked, isLowFillLimited is false and countLowFill does nothing.
        synchronized (lowFillLoads) {
            lowFillLoads.put(type, new LinkedList<Long>());
        }
    }

    public boolean isLowFillLimited(String type) {
        synchronized (lowFillLoads) {
            LinkedList<Long> loads = lowFillLoads.get(type);
            // Drops loads older than lowFillSeconds from the head. For example, with 60 seconds at
            // now=100000, entries below 40000 are removed. A lowFillLimit of 0 limits every load
            // of a tracked type.
            while (loads != null && !loads.isEmpty() && loads.peek() < System.currentTimeMillis() - lowFillSeconds * 1000L) {
                loads.poll();
            }
            return loads != null && loads.size() >= lowFillLimit;
        }
    }

    public void countLowFill(String type) {
        synchronized (lowFillLoads) {
            if (lowFillLoads.containsKey(type)) {
                // Appending at the tail keeps the list in time order, which the pruning loop in
                // isLowFillLimited needs.
                lowFillLoads.get(type).add(System.currentTimeMillis());
            }
        }
    }

    /** Ends a request: frees its place in the request manager and returns its listener, once. */
    private DispatchListener finish(LayerInfo request) {
        DispatchListener listener;
        boolean wasRunning;
        synchronized (pendingLock) {
            // Removing the listener is what makes delivery happen once: only the first report gets
            // it.
            listener = listeners.remove(request);
            wasRunning = currentRequests.remove(request);
        }
        // Only a request whose doStartLoad was started holds a place. The place is freed outside
        // the lock.
        if (wasRunning) {
            requestManager.finish();
        }
        return listener;
    }
}
