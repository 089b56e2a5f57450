/*
 * Forwards fullscreen events from the Fyber SDK to the rewarded loader that built this listener,
 * and logs each event with the spot's local id. Clicks, dismissals and impressions are reported
 * through the loader's notify methods. Error-state, internal-browser and external-app events are
 * only logged. configureController builds one instance for each controller it sets up, and the
 * loader reference is the only state held.
 */
package app.ads.fyber;

import ad.lib.util.Logger;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

class FullscreenEventsListener implements InneractiveFullscreenAdEventsListener {

    /**
     * Every reported event goes to this loader, which is fixed at construction.
     */
    final FyberRewardedLoader loader;

    FullscreenEventsListener(FyberRewardedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        loader.notifyAdClicked(inneractiveAdSpot);
        Logger.debug("AD.Loader.FyberRewardedVideo", "onAdClicked() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        // Dismissal is passed on as extra event type 3, with no extra data.
        loader.notifyAdExtraEvent(3, inneractiveAdSpot, null);
        Logger.debug("AD.Loader.FyberRewardedVideo", "onAdDismissed() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        // The display error is only logged, so the loader is not told of this state.
        Logger.debug("AD.Loader.FyberRewardedVideo", "onAdEnteredErrorState() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        // The loader is told of the impression before the log line is written.
        loader.notifyAdImpression(inneractiveAdSpot);
        Logger.debug("AD.Loader.FyberRewardedVideo", "onAdOpened() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        Logger.debug("AD.Loader.FyberRewardedVideo", "onAdWillCloseInternalBrowser() " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        Logger.debug("AD.Loader.FyberRewardedVideo", "onAdWillOpenExternalApp() " + inneractiveAdSpot.getLocalUniqueId());
    }
}
