/*
 * Loads Fyber rewarded video ads for requests whose ad space starts with "fyberrwd", and caches
 * each loaded spot as a showable ad. doStartLoad checks expiry, stamps the start time, initialises
 * the SDK and sets GDPR consent. requestSpot then builds a spot with a fullscreen unit controller
 * whose event and video listeners report back to this loader. SpotRequestCallback turns the SDK's
 * load result into notifyAdLoaded or notifyAdError, and ShowableSpot lets each spot be shown only
 * once. The spot field is shared by requestSpot and configureController, so it must be assigned
 * before the controller is configured.
 */
package app.ads.fyber;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import ads.request.ConsentManager;
import ad.lib.util.Logger;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.Showable;
import com.talnero.ads.loader.helper.FyberHelper;

import java.util.ArrayList;
import java.util.List;

public class FyberRewardedLoader extends FyberLoaderBase {

    private Context appContext;
    /**
     * Lifetime of a cached loaded ad: one hour.
     */
    private long timeoutMs = DateUtils.HOUR_IN_MILLIS;
    /**
     * The most recently created spot. configureController reads it to bind the video listener, so
     * requestSpot sets it first.
     */
    InneractiveAdSpot spot;
    private InneractiveFullscreenUnitController fullscreenController;

    public FyberRewardedLoader(AdContext context) {
        super(context);
        sourceId = "fyberrwd";
        this.appContext = adContext.getContext().getApplicationContext();
    }

    private void requestSpot(LayerInfo adRequest) {
        // The old spot is destroyed before its replacement is created, unless it holds a loaded
        // ad that is still to be shown.
        if (spot != null && !spot.isReady()) {
            spot.destroy();
            spot = null;
        }
        // Every load gets a new spot. A ready spot that was kept stays referenced by the
        // ShowableSpot cached for it.
        spot = InneractiveAdSpotManager.get().createSpot();

        fullscreenController = new InneractiveFullscreenUnitController();
        spot.addUnitController(fullscreenController);

        InneractiveAdRequest request = new InneractiveAdRequest(adRequest.adPosId);

        prepareRequest(spot, request);

        // The callback keeps its own spot reference, so a later load that replaces the field does
        // not change which spot a result is reported for.
        spot.setRequestListener(new SpotRequestCallback(adRequest, spot));
        // The listeners are set before requestAd, so they are in place when the SDK starts
        // reporting for this spot.
        configureController(fullscreenController);
        spot.requestAd(request);
    }

    // Hook for subclasses to adjust the spot or request before it is sent.
    protected void prepareRequest(InneractiveAdSpot spot, InneractiveAdRequest request) {

    }

    @Override
    protected void doStartLoad(LayerInfo adRequest) {
        // An expired request fails with code 1001 and starts no SDK work.
        if (isRequestExpired(adRequest)) {
            notifyAdError(adRequest, new AdException(1001));
            return;
        }
        Logger.debug("AD.Loader.FyberRewardedVideo", "doStartLoad() " + adRequest.adPosId);

        // Both result callbacks subtract this "st" time from the current time to log the load
        // duration.
        adRequest.putExtra("st", System.currentTimeMillis());
        FyberHelper.initialize(appContext);
        // Consent is pushed to the SDK on every load, so a change in ConsentManager applies from
        // the next request.
        InneractiveAdManager.setGdprConsent(ConsentManager.getInstance().hasGdprConsent());
        requestSpot(adRequest);
    }


    @Override
    public int canLoad(LayerInfo adRequest) {
        // A null request, an empty ad space or any other prefix skips the checks below and returns
        // 9003.
        if (adRequest != null && !TextUtils.isEmpty(adRequest.adSpace) && adRequest.adSpace.startsWith("fyberrwd")) {
            // On platform versions below 11 the request is refused with 9002, before expiry is
            // checked.
            if (Build.VERSION.SDK_INT < 11) {
                return 9002;
            }
            if (isRequestExpired(adRequest)) {
                return 1001;
            }
            return super.canLoad(adRequest);
        }
        return 9003;
    }

    public class SpotRequestCallback implements InneractiveAdSpot.RequestListener {

        InneractiveAdSpot spot;
        LayerInfo adRequest;

        public SpotRequestCallback(LayerInfo adRequest, InneractiveAdSpot spot) {
            this.adRequest = adRequest;
            this.spot = spot;
        }

        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {

            // Duration example: with "st" at 1,000 and the current time at 3,500, the log shows
            // 2500. If "st" is missing, the default of 0 makes this the whole epoch time.
            long duration = System.currentTimeMillis() - adRequest.getLongExtra("st", 0L);
            Logger.debug("AD.Loader.FyberRewardedVideo", "onAdLoaded() " + adRequest.adPosId + ", duration: " + duration);
            List<CachedAd> cachedAdList = new ArrayList<CachedAd>();
            // One cached ad per load, kept for timeoutMs. It wraps the spot this callback was
            // built with, not the callback argument.
            cachedAdList.add(new CachedAd(adRequest, timeoutMs, new ShowableSpot(spot), getAdExtra(spot)));
            notifyAdLoaded(adRequest, cachedAdList);
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {

            // The SDK error code becomes the message of an AdException with code 0.
            AdException error = new AdException(0, "" + inneractiveErrorCode);
            long duration = System.currentTimeMillis() - adRequest.getLongExtra("st", 0L);
            Logger.debug("AD.Loader.FyberRewardedVideo", "onError() " + adRequest.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
            notifyAdError(adRequest, error);
        }
    }

    private void configureController(InneractiveFullscreenUnitController fullscreenController) {

        // Each configured controller gets its own events listener, bound to this loader.
        fullscreenController.setEventsListener(new FullscreenEventsListener(this));
        InneractiveFullscreenVideoContentController fyberVideoContentController = new InneractiveFullscreenVideoContentController();
        // The video listener takes the current spot field, which requestSpot has just set to the
        // new spot.
        fyberVideoContentController.setEventsListener(new VideoProgressListener(this, spot));
        fyberVideoContentController.setOverlayOutside(false);
        fullscreenController.addContentController(fyberVideoContentController);
    }

    /**
     * Single-use handle for one loaded spot, created by SpotRequestCallback.
     */
    public class ShowableSpot implements Showable {

        private InneractiveAdSpot spot;
        private boolean shown;

        ShowableSpot(InneractiveAdSpot spot) {
            this.spot = spot;
        }

        @Override
        public Object getAd() {
            return spot;
        }

        @Override
        public boolean isReady() {
            // Ready only before the first show, and only while the SDK still reports the spot
            // ready.
            return !shown && null != spot && spot.isReady();
        }

        @Override
        public void show() {
            if (!isReady()) {
                Logger.warn("AD.Loader.FyberRewardedVideo", "#show isCalled but it's not valid");
                return;
            }
            ((InneractiveFullscreenUnitController) spot.getSelectedUnitController()).show(appContext);
            // Once this is set, isReady is false, so later show calls log a warning and return.
            shown = true;
        }
    }
}
