/*
 * Watches video playback for one Fyber spot. Completion is reported to the loader as extra event
 * type 4 naming that spot. Progress and player errors are ignored.
 */
package app.ads.fyber;

import ad.lib.util.Logger;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.VideoContentListener;

class VideoProgressListener implements VideoContentListener {

    final FyberRewardedLoader loader;
    /**
     * Fixed at construction, so completion stays tied to this spot.
     */
    final InneractiveAdSpot spot;

    VideoProgressListener(FyberRewardedLoader loader, InneractiveAdSpot spot) {
        this.loader = loader;
        this.spot = spot;
    }

    @Override
    public void onCompleted() {
        Logger.debug("AD.Loader.FyberRewardedVideo", "#onCompleted " + spot.getLocalUniqueId());
        // The event names the spot whose video played.
        loader.notifyAdExtraEvent(4, spot, null);
    }

    @Override
    public void onProgress(int totalSeconds, int position) {
    }

    @Override
    public void onPlayerError() {
    }
}
