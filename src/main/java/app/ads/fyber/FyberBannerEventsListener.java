/*
 * Relays the Fyber SDK's ad-view events for one banner to the FyberBannerLoader that created it.
 * Impressions and clicks go to the loader, with the loader's container as the ad object. The other
 * events (external app, internal browser close, expand, resize, collapse and display error) are
 * only logged. The container is read when each event arrives, so events go against whatever
 * container the loader holds at that moment.
 */
package app.ads.fyber;

import ad.lib.util.Logger;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

class FyberBannerEventsListener implements InneractiveAdViewEventsListener {
    private static final String TAG = "AD.Loader.FyberBanner";
    /**
     * The loader whose notify methods receive the events and whose container field names the ad
     * object.
     */
    final FyberBannerLoader loader;

    FyberBannerEventsListener(FyberBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdImpression() " + inneractiveAdSpot);
        // The container is the object cached as the ad on a successful request, so the impression
        // is reported against that cached object.
        loader.notifyImpression(loader.container);
    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdClicked() " + inneractiveAdSpot);
        // Reported against the same container as impressions.
        loader.notifyClick(loader.container);
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdWillOpenExternalApp() " + inneractiveAdSpot);
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdWillCloseInternalBrowser() " + inneractiveAdSpot);

    }

    @Override
    public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdExpanded() " + inneractiveAdSpot);
    }

    @Override
    public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdResized() " + inneractiveAdSpot);
    }

    @Override
    public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdCollapsed() " + inneractiveAdSpot);
    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        Logger.d(TAG, "onAdEnteredErrorState() " + inneractiveAdSpot);
    }
}
