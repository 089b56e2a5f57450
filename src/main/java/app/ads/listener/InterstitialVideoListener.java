/*
 * Logs the start and end of interstitial video playback; nothing is reported to the loader.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class InterstitialVideoListener implements AppLovinAdVideoPlaybackListener {

    final AppLovinInterstitialLoader loader;

    InterstitialVideoListener(AppLovinInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        Logger.debug("AD.Loader.AppLovinItl", "Video Started");
    }

    /**
     * The viewed percent and the full-view flag are ignored; only the end is logged.
     */
    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percent,
            boolean wasFullyViewed) {
        Logger.debug("AD.Loader.AppLovinItl", "Video Ended");
    }

}
