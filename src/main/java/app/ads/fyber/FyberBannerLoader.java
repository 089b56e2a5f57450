/*
 * Loads 320x50 banners through the Fyber SDK. doStartLoad stamps the start time under "st" and
 * passes the work to FyberInitCallback through TaskHelper. That callback initializes the SDK,
 * applies GDPR consent and calls startRequest, which replaces any earlier spot with a new spot and
 * view unit controller and requests the ad. On failure the request listener reports an
 * AdException. On success it creates a FrameLayout container, binds the ad view and events
 * listener into it, and reports the container as a one-hour CachedAd. FyberBannerEventsListener
 * reads the shared container field to report impressions and clicks.
 */
package app.ads.fyber;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.FrameLayout;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AsyncLoader;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

public class FyberBannerLoader extends AsyncLoader {

    private static final String TAG = "AD.Loader.FyberBanner";
    private InneractiveAdSpot adSpot;
    private InneractiveAdViewUnitController unitController;
    /**
     * Package-private so FyberBannerEventsListener can read it; a new FrameLayout is assigned on
     * each successful request.
     */
    FrameLayout container;

    public FyberBannerLoader(AdContext context) {
        super(context);
    }

    /**
     * Must run only after container is assigned, since bindView places the ad into it. The
     * selected unit controller is expected to be the view controller added in startRequest, which
     * is why the cast is made.
     */
    private void bindAdView() {
        InneractiveAdViewUnitController unitController =
                (InneractiveAdViewUnitController) adSpot.getSelectedUnitController();
        InneractiveAdViewEventsListener listener = new FyberBannerEventsListener(this);
        // The events listener is set before binding, so events raised by the bound view reach this
        // loader.
        unitController.setEventsListener(listener);
        unitController.bindView(container);
    }

    /**
     * Keeps a single spot: any earlier spot is destroyed before a new one is created, so only the
     * latest request's spot stays referenced here.
     */
    final void startRequest(LayerInfo request) {
        if (adSpot != null) {
            adSpot.destroy();
            adSpot = null;
        }

        adSpot = InneractiveAdSpotManager.get().createSpot();
        unitController = new InneractiveAdViewUnitController();
        adSpot.addUnitController(unitController);

        InneractiveAdRequest adRequest = new InneractiveAdRequest(request.adPosId);
        prepareRequest(adSpot, adRequest);
        // The listener captures both the request and this new spot, so later callbacks report
        // against the right LayerInfo.
        adSpot.setRequestListener(new FyberBannerRequestListener(request, adSpot));
        adSpot.requestAd(adRequest);
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        Logger.d(TAG, "doStartLoad() " + request.adPosId);
        // The request listener subtracts this value to log load duration; if it were absent,
        // getLong's default of 0 would make the duration the whole epoch time.
        request.putLong("st", System.currentTimeMillis());
        // SDK setup and the actual request happen in FyberInitCallback, not here.
        TaskHelper.runTask(new FyberInitCallback(this, request));
    }

    @Override
    public int checkRequest(LayerInfo request) {
        // The ad space must start with "fyberbanner-320x50". For example, "fyberbanner-320x50"
        // passes, while "fyberbanner-300x250" returns 9003.
        if (request == null || TextUtils.isEmpty(request.adSpace) || !request.adSpace.startsWith("fyberbanner-320x50")) {
            return 9003;
        }

        // HONEYCOMB is API level 11; older devices get 9002.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 9002;
        }

        // Blocked loads are turned away here, before the base class runs its own checks.
        if (isLoadBlocked(request)) {
            return 1001;
        }
        return super.checkRequest(request);
    }

    /**
     * Leaves the request unchanged; it runs between building the request and issuing it.
     */
    private void prepareRequest(InneractiveAdSpot spot, InneractiveAdRequest request) {
    }

    public class FyberBannerRequestListener implements InneractiveAdSpot.RequestListener {
        LayerInfo request;
        InneractiveAdSpot adSpot;

        public FyberBannerRequestListener(LayerInfo request, InneractiveAdSpot adSpot) {
            this.request = request;
            this.adSpot = adSpot;
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
            Logger.d(TAG, "onInneractiveFailedAdRequest() " + inneractiveAdSpot + " inneractiveErrorCode = " + inneractiveErrorCode);
            // A null error code gives an AdException with code 1 and no message; otherwise the
            // code's text becomes the message.
            AdException adException = inneractiveErrorCode == null ? new AdException(1) : new AdException(1, inneractiveErrorCode.toString());

            // Elapsed time since doStartLoad stamped "st"; used only for the log line.
            long duration = System.currentTimeMillis() - request.getLong("st", 0);
            Logger.d(TAG, "onError() " + request.adPosId + " error: " + adException.getMessage() + ", duration: " + duration);
            notifyFailed(request, adException);
        }

        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            Logger.d(TAG, "onInneractiveSuccessfulAdRequest() " + inneractiveAdSpot);
            // A fresh container is made with the ad context's Context for each loaded ad, and
            // bindAdView fills it next.
            container = new FrameLayout(adContext.getContext());
            bindAdView();

            long duration = System.currentTimeMillis() - request.getLong("st", 0);
            List<CachedAd> results = new ArrayList<CachedAd>();
            // One cached ad is produced, with a lifetime of DateUtils.HOUR_IN_MILLIS (3,600,000
            // ms) and the container as the ad object.
            results.add(new CachedAd(request, DateUtils.HOUR_IN_MILLIS, container, resolveSource(container)));
            Logger.d(TAG, "onAdLoaded() " + request.adPosId + ", duration: " + duration);
            notifySuccess(request, results);
        }
    }
}
