/*
 * Loads IronSource demand-only rewarded videos for requests whose ad space is exactly
 * "ironsourcerwd". doStartLoad fails expired requests, and it also fails a request while any
 * placement loaded earlier still has a video available. Otherwise loadAd records the request by
 * placement id, stamps the start time, sets the shared SDK listener if needed and starts the load.
 * IronSourceRwdListener completes the pending request and stores an IronSourceRwdAd in ad, which
 * can be shown only once.
 */
package app.ironsource;

import android.text.TextUtils;
import android.util.Log;

import ad.lib.util.Logger;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.Showable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IronSourceRwdLoader extends IronSourceLoaderBase {

    /**
     * Static, so across all instances the SDK listener is set once per process. Callbacks then
     * report to the instance that set it.
     */
    private static AtomicBoolean listenerRegistered = new AtomicBoolean(false);
    /**
     * The requests still loading, by placement id.
     */
    final Map<String, LayerInfo> loadingRequests = new ConcurrentHashMap<>();
    private ISDemandOnlyRewardedVideoListener listener;
    IronSourceRwdAd ad;
    /**
     * Every placement this instance has loaded. It only grows, and doStartLoad scans all of it for
     * an available video.
     */
    private Set<String> requestedIds = new HashSet<>();
    protected AdContext appContext;

    public IronSourceRwdLoader(AdContext appContext) {
        super(appContext);
        this.appContext = appContext;
        sourceId = "ironsourcerwd";
        // Set after the base constructor, so it replaces the "ironsource" name given there.
        networkName = "ironsourcerwd";
        loadMode = 1;
    }

    private void registerListener() {
        if (!listenerRegistered.compareAndSet(false, true)) {
            return;
        }
        listener = new IronSourceRwdListener(this);
        IronSource.setISDemandOnlyRewardedVideoListener(listener);
    }

    private void loadAd(LayerInfo adRequest) {
        // The result callbacks name the placement, and report against its request.
        loadingRequests.put(adRequest.adPosId, adRequest);
        // Loading the same placement twice before a result replaces the first pending request,
        // which then gets no result from the listener.
        requestedIds.add(adRequest.adPosId);
        Logger.debug("AD.Loader.ISRwd", "doStartLoad() requestedIdList = " + requestedIds);
        // The listener subtracts this "st" time from the current time to log the load duration.
        adRequest.putExtra("st", System.currentTimeMillis());
        Logger.debug("AD.Loader.ISRwd", "doStartLoad() " + adRequest.adPosId);
        Log.d("AD.Loader.ISRwd", "#load placementId = " + adRequest.adPosId);
        // The listener is registered before the load call, so it is in place before this load's
        // result arrives.
        registerListener();
        IronSource.loadISDemandOnlyRewardedVideo(adRequest.adPosId);
    }

    @Override
    protected void doStartLoad(LayerInfo adRequest) {

        Logger.debug("AD.Loader.ISRwd", "doStartLoad:" + adRequest.adPosId);
        if (isRequestExpired(adRequest)) {
            notifyAdError(adRequest, new AdException(1001));
            return;
        }
        // Example: with requested ids {X, Y} and X still available, a request for Y fails with
        // 9018 and no load starts.
        for (String placementId : requestedIds) {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)) {
                Logger.debug("AD.Loader.ISRwd", adRequest.adPosId + "#doStartLoad: Return with cache " + placementId);
                notifyAdError(adRequest, new AdException(9018));
                return;
            }
        }
        loadAd(adRequest);
    }

    @Override
    public int canLoad(LayerInfo adRequest) {
        // Only the exact ad space qualifies. Anything else, including a null request, returns
        // 9003.
        if (adRequest != null && !TextUtils.isEmpty(adRequest.adSpace) && adRequest.adSpace.equals("ironsourcerwd")) {
            if (isRequestExpired(adRequest)) {
                return 1001;
            }
            return super.canLoad(adRequest);
        }
        return 9003;
    }

    /**
     * Holds one placement id. The SDK keeps the loaded video, and this object only checks and
     * shows it.
     */
    public static class IronSourceRwdAd implements Showable {
        public String placementId;
        private boolean shown;

        IronSourceRwdAd(String placementId) {
            this.placementId = placementId;
        }

        @Override
        public Object getAd() {
            return placementId;
        }

        @Override
        public boolean isReady() {
            // Ready until shown once, and only while IronSource still reports the placement's
            // video available.
            return !shown && IronSource.isISDemandOnlyRewardedVideoAvailable(placementId);
        }

        @Override
        public void show() {
            if (!isReady()) {
                Logger.warn("AD.Loader.ISRwd", "#show isCalled but it's not valid");
                return;
            }
            IronSource.showISDemandOnlyRewardedVideo(placementId);
            // This is set after the show call, so a second show only logs a warning.
            shown = true;
        }
    }

}
