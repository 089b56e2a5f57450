/*
 * Loads full-screen Fyber ads and caches each one as a showable. doStartLoad turns away blocked
 * requests with 1001, stamps "st", initializes the SDK with the application context, applies GDPR
 * consent and calls startLoad. startLoad creates a spot with a full-screen unit controller, sets
 * keywords, attaches the request and events listeners, and requests the ad. On success a
 * FyberFullscreenShowable wrapping the spot is cached for cacheTimeMs. Its show runs the ad at
 * most once through the spot's own controller.
 */
package app.ads.fyber;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ad.lib.util.Logger;

import ads.request.ConsentManager;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.DemandOnlyShowable;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.FyberHelper;

import java.util.ArrayList;
import java.util.List;

public class FyberFullscreenLoader extends FyberLoaderBase {

    private static final String TAG = "AD.Loader.FyberItl";
    private InneractiveFullscreenUnitController unitController;
    private InneractiveAdSpot adSpot;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour of cache lifetime for each loaded ad.
     */
    private long cacheTimeMs = 60 * 60 * 1000L;
    /**
     * The application context, kept from construction and used both for SDK initialization and for
     * showing ads.
     */
    private Context appContext;

    public FyberFullscreenLoader(AdContext context) {
        super(context);
        sourceName = "fyberitl";
        appContext = adContext.getContext().getApplicationContext();
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        // The blocked check runs again at load time, in addition to checkRequest, and fails the
        // request with code 1001.
        if(isLoadBlocked(request)) {
            notifyFailed(request, new AdException(1001));
            return;
        }
        Logger.d(TAG, "doStartLoad() " + request.adPosId);
        request.putLong("st", System.currentTimeMillis());
        FyberHelper.initialize(appContext);
        // Consent is applied before startLoad, so the ad request carries the current value.
        InneractiveAdManager.setGdprConsent(ConsentManager.getInstance().getConsent());
        startLoad(request);
    }


    /**
     *  Check whether this request is valid (without post loading to Ads source)
     * @param request The LayerInfo represents the actual parameters passed to the network.
     * @return 9003 for an unsupported ad space, 9002 for an unsupported API level, 1001 if loading is blocked, otherwise the base check's result
     */
    @Override
    public int checkRequest(LayerInfo request) {
        // The ad space must start with "fyberitl", so "fyberitl-main" passes and
        // "fyberbanner-320x50" returns 9003.
        if(request == null || TextUtils.isEmpty(request.adSpace) || !request.adSpace.startsWith("fyberitl")) {
            return 9003;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 9002;
        }
        if(isLoadBlocked(request)) {
            return 1001;
        }
        return super.checkRequest(request);
    }

    private void startLoad(LayerInfo request) {
        // An earlier spot is destroyed unless it holds a loaded ad that is still to be shown.
        if (adSpot != null && !adSpot.isReady()) {
            adSpot.destroy();
            adSpot = null;
        }
        // The field now names the new spot. A kept ready spot stays reachable through the
        // FyberFullscreenShowable built for it on success.
        adSpot = InneractiveAdSpotManager.get().createSpot();
        unitController = new InneractiveFullscreenUnitController();
        adSpot.addUnitController(unitController);

        InneractiveAdRequest adRequest = new InneractiveAdRequest(request.adPosId);
        prepareRequest(adSpot, adRequest);
        adSpot.setRequestListener(new FyberFullscreenRequestListener(request, adSpot));
        // The events listener is attached before requestAd, so impression, click and dismiss
        // events reach this loader.
        bindEventsListener(unitController);
        adSpot.requestAd(adRequest);
    }

    private void bindEventsListener(InneractiveFullscreenUnitController controller) {
        InneractiveFullscreenAdEventsListener listener = new FyberFullscreenEventsListener(this);
        controller.setEventsListener(listener);
    }

    protected void prepareRequest(InneractiveAdSpot adSpot, InneractiveAdRequest adRequest) {
        // Every request gets the same fixed keyword string.
        adRequest.setKeywords("pop,rock,music");
    }

    public class FyberFullscreenShowable implements DemandOnlyShowable {

        private InneractiveAdSpot adSpot;
        /**
         * Makes show one-shot: once set, canShow returns false for this showable.
         */
        private boolean shown;

        FyberFullscreenShowable(InneractiveAdSpot adSpot) {
            this.adSpot = adSpot;
        }

        @Override
        public Object getAd() {
            return adSpot;
        }

        @Override
        public void show() {
            // canShow is false if the ad was already shown, the spot is null, or the spot is not
            // ready; the call then only logs a warning.
            if(!canShow()) {
                Logger.w(TAG, "#show isCalled but it's not valid");
                return;
            }
            // Shown through this spot's own unit controller.
            ((InneractiveFullscreenUnitController) adSpot.getSelectedUnitController()).show(appContext);
            // Set only after show returns, so if show throws, the showable still reports itself as
            // showable.
            shown = true;
        }

        @Override
        public boolean canShow() {
            return !shown && adSpot != null && adSpot.isReady();
        }
    }

    public class FyberFullscreenRequestListener implements InneractiveAdSpot.RequestListener {
        LayerInfo request;
        InneractiveAdSpot adSpot;
        public FyberFullscreenRequestListener(LayerInfo request, InneractiveAdSpot adSpot) {
            this.request = request;
            this.adSpot = adSpot;
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
            // The code is concatenated into text, so a null error code gives the message "null";
            // the AdException code is 0 here, unlike the banner loader's 1.
            AdException adException = new AdException(0, "" + inneractiveErrorCode);
            long duration = System.currentTimeMillis() - request.getLong("st", 0);
            Logger.d(TAG, "onError() " + request.adPosId + " error: "+ adException.getMessage() + ", duration: " + duration);
            notifyFailed(request, adException);
        }

        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            long duration = System.currentTimeMillis() - request.getLong("st", 0);
            Logger.d(TAG, "onAdLoaded() " + request.adPosId + ", duration: " + duration);
            List<CachedAd> results = new ArrayList<>();
            // Uses the spot captured when the listener was made, not the callback argument, and
            // wraps it so the framework can later call show.
            results.add(new CachedAd(request, cacheTimeMs, new FyberFullscreenShowable(adSpot), resolveSource(adSpot)));
            notifySuccess(request, results);
        }
    }


}
