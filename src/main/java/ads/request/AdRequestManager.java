package ads.request;

import ad.lib.core.request.RequestParams;
import app.ads.proxy.ActivityHolder;
import app.ads.proxy.AdSource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Runs a network's loads at most config.count at a time, queueing the rest; the loaders of a
 * network share one manager when its config says unified. getInstance also answers which ad
 * platforms are on, from the network SDKs that initialized.
 */
public class AdRequestManager {
    /**
     * Built from its own fixed RequestParams rather than any network's config; this is the
     * instance getInstance returns.
     */
    private static final AdRequestManager instance = new AdRequestManager(new RequestParams(true, 1));
    private static final Map<String, AdRequestManager> shared = new HashMap<>();

    private final int maxRunning;
    private int running;
    private final Queue<Runnable> waiting = new LinkedList<>();
    private volatile boolean layerEnabled;

    public AdRequestManager(RequestParams config) {
        // A count of zero or less still lets one load run, so a queued load can always start once
        // another finishes.
        maxRunning = Math.max(1, config.count);
    }

    public static AdRequestManager getInstance() {
        return instance;
    }

    /** The manager shared under unifiedId (the ad space when there is none). */
    public static synchronized AdRequestManager create(String adSpace, String unifiedId, RequestParams config) {
        // A null unifiedId keys the manager by ad space. The first caller's config fixes the limit
        // for that key; later configs are ignored.
        String key = unifiedId != null ? unifiedId : adSpace;
        AdRequestManager manager = shared.get(key);
        if (manager == null) {
            manager = new AdRequestManager(config);
            shared.put(key, manager);
        }
        return manager;
    }

    /** Runs the load now if there is room, else when a running one finishes. */
    public void submit(Runnable load) {
        synchronized (this) {
            if (running >= maxRunning) {
                waiting.add(load);
                return;
            }
            // The slot is taken inside the lock, but the load runs outside it on the caller's
            // thread. Every load that runs must call finish exactly once, or its slot stays taken.
            running++;
        }
        load.run();
    }

    public void finish() {
        Runnable next;
        synchronized (this) {
            running--;
            next = waiting.poll();
            if (next != null) {
                // The freed slot passes straight to the oldest queued load, in submission order.
                running++;
            }
        }
        if (next != null) {
            next.run();
        }
    }

    /** Platform switches apply once the network SDKs have been initialized. */
    public boolean isMediationEnabled() {
        return ActivityHolder.isSdkInitialized();
    }

    public boolean isAdmobEnabled() {
        return isSourceReady("AdMob");
    }

    public boolean isFacebookEnabled() {
        return isSourceReady("Fb");
    }

    public boolean isMopubEnabled() {
        return isSourceReady("Mopub");
    }

    /** Layers can load when at least one network SDK initialized. */
    public void checkPlatforms() {
        boolean any = false;
        for (AdSource source : AdSource.values()) {
            any |= source.initSucceeded;
        }
        // False until checkPlatforms runs; it changes only when this method is called again.
        layerEnabled = any;
    }

    public boolean isLayerEnabled() {
        return layerEnabled;
    }

    /**
     * Names must match AdSource.sourceName exactly ("Fb", not "Facebook"). An unknown name reads
     * as not ready.
     */
    private static boolean isSourceReady(String sourceName) {
        for (AdSource source : AdSource.values()) {
            if (source.sourceName.equals(sourceName)) {
                return source.initSucceeded;
            }
        }
        return false;
    }
}
