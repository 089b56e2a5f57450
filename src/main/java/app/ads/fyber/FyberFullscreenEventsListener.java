/*
 * Relays full-screen ad events from the Fyber SDK to FyberFullscreenLoader. Impressions and clicks
 * are reported with the spot as the ad object, which is the same object
 * FyberFullscreenShowable.getAd returns. Dismissal is reported as event 2 with no extra data.
 * Opening an external app, closing the internal browser and display errors are only logged.
 */
package app.ads.fyber;

import ad.lib.util.Logger;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

class FyberFullscreenEventsListener implements InneractiveFullscreenAdEventsListener {

    private static final String TAG = "AD.Loader.FyberItl";
    /**
     * The loader whose notify methods receive impression, click and dismiss events.
     */
    final FyberFullscreenLoader owner;

    FyberFullscreenEventsListener(FyberFullscreenLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        // The spot is passed as the ad, matching what the cached showable returns from getAd.
        owner.notifyImpression(inneractiveAdSpot);
        Logger.d(TAG, "onAdOpened() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        // Reported against the spot, like impressions.
        owner.notifyClick(inneractiveAdSpot);
        Logger.d(TAG, "onAdClicked() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdWillOpenExternalApp() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        Logger.d(TAG, "onAdWillCloseInternalBrowser() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        // A display error is only logged; nothing is passed to the owner.
        Logger.d(TAG, "onAdEnteredErrorState() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        // event type 2: the ad was closed
        owner.notifyEvent(2, inneractiveAdSpot, null);
        Logger.d(TAG, "onAdDismissed() " + inneractiveAdSpot.getLocalUniqueId());
    }
}
