package app.ads.fyber;

import ad.lib.util.Logger;

import com.fyber.inneractive.sdk.external.VideoContentListener;

/**
 * Only completion is reported. Progress and player errors are ignored.
 */
class VideoProgressListener implements VideoContentListener {

    final FyberRewardedLoader loader;

    VideoProgressListener(FyberRewardedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted() {
        Logger.debug("AD.Loader.FyberRewardedVideo", "#onCompleted " + loader.spot.getLocalUniqueId());
        // Reads loader.spot when the callback runs, so the event names the spot the loader holds
        // now.
        loader.notifyAdExtraEvent(4, loader.spot, null);
    }

    @Override
    public void onProgress(int i, int i1) {
    }

    @Override
    public void onPlayerError() {
    }
}
