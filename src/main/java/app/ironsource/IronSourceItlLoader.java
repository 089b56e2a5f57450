/*
 * Loads IronSource demand-only interstitials for requests whose ad space is exactly
 * "ironsourceitl". doStartLoad rejects expired requests, and it refuses to load while any
 * placement requested earlier still has an interstitial ready. Otherwise loadAd records the
 * request in loadingRequests, stamps the start time, registers the shared listener if needed and
 * asks IronSource to load the placement. IronSourceItlListener later completes the request and
 * stores an IronSourceItlAd in ad, which shows its placement once.
 */
package app.ironsource;

import android.text.TextUtils;
import android.util.Log;

import ad.lib.util.Logger;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.DemandOnlyShowable;
import com.talnero.ads.base.LayerInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IronSourceItlLoader extends IronSourceLoaderBase {

    /**
     * Static, so the SDK listener is set only once per process, by the first instance to load.
     * Callbacks then go to that instance's loadingRequests.
     */
    private static AtomicBoolean listenerRegistered = new AtomicBoolean(false);
    /**
     * The requests still loading, by placement id.
     */
    final Map<String, LayerInfo> loadingRequests = new ConcurrentHashMap<>();
    private ISDemandOnlyInterstitialListener listener;
    IronSourceItlAd ad;
    /**
     * Every placement this instance has loaded. No entry is ever removed, and doStartLoad checks
     * all of them for a ready ad.
     */
    private Set<String> requestedIds = new HashSet<>();
    protected AdContext appContext;

    public IronSourceItlLoader(AdContext appContext) {
        super(appContext);
        this.appContext = appContext;
        sourceId = "ironsourceitl";
        // Set after the base constructor, so it replaces the "ironsource" name given there.
        networkName = "ironsourceitl";
        loadMode = 1;
    }

    private void registerListener() {
        if (!listenerRegistered.compareAndSet(false, true)) {
            return;
        }
        listener = new IronSourceItlListener(this);
        IronSource.setISDemandOnlyInterstitialListener(listener);
    }

    private void loadAd(LayerInfo adRequest) {
        // The result callbacks name the placement, and report against its request.
        loadingRequests.put(adRequest.adPosId, adRequest);
        // Putting a placement that is already pending replaces its earlier request, which then
        // gets no result from the listener.
        requestedIds.add(adRequest.adPosId);
        Logger.debug("AD.Loader.ISItl", "doStartLoad() requestedIdList = " + requestedIds);
        // The listener subtracts this "st" time from the current time to log the load duration.
        adRequest.putExtra("st", System.currentTimeMillis());
        Logger.debug("AD.Loader.ISItl", "doStartLoad() " + adRequest.adPosId);
        Log.d("AD.Loader.ISItl", "#load placementId = " + adRequest.adPosId);
        // Registration happens before the load call, so the listener is in place before any
        // callback from this load.
        registerListener();
        IronSource.loadISDemandOnlyInterstitial(adRequest.adPosId);
    }

    @Override
    protected void doStartLoad(LayerInfo adRequest) {

        Logger.debug("AD.Loader.ISItl", "doStartLoad:" + adRequest.adPosId);
        if (isRequestExpired(adRequest)) {
            notifyAdError(adRequest, new AdException(1001));
            return;
        }
        // Example: with requested ids {A, B} and B still ready, a request for A fails with 9018
        // and no load starts.
        for (String placementId : requestedIds) {
            if (IronSource.isISDemandOnlyInterstitialReady(placementId)) {
                Logger.debug("AD.Loader.ISItl", adRequest.adPosId + "#doStartLoad: Return with cache " + placementId);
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
        if (adRequest != null && !TextUtils.isEmpty(adRequest.adSpace) && adRequest.adSpace.equals("ironsourceitl")) {
            if (isRequestExpired(adRequest)) {
                return 1001;
            }
            return super.canLoad(adRequest);
        }
        return 9003;
    }

    /**
     * Holds one placement id. The SDK keeps the loaded interstitial, and this object only checks
     * and shows it.
     */
    public static class IronSourceItlAd implements DemandOnlyShowable {
        public String placementId;
        private boolean shown;

        IronSourceItlAd(String placementId) {
            this.placementId = placementId;
        }

        @Override
        public Object getAd() {
            return placementId;
        }

        @Override
        public boolean isReady() {
            // Ready until shown once, and only while IronSource still reports the placement ready.
            return !shown && IronSource.isISDemandOnlyInterstitialReady(placementId);
        }

        @Override
        public void show() {
            if (!isReady()) {
                Logger.warn("AD.Loader.ISItl", "#show isCalled but it's not valid");
                return;
            }
            IronSource.showISDemandOnlyInterstitial(placementId);
            // This is set after the show call, so a second show only logs a warning.
            shown = true;
        }
    }

}
