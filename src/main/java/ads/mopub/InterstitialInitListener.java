/*
 * Starts the interstitial load once the SDK reports that initialization has finished, reading the
 * loader and request from the InterstitialInitCallback that created it.
 */
package ads.mopub;

import com.mopub.common.SdkInitializationListener;

class InterstitialInitListener implements SdkInitializationListener {
    final InterstitialInitCallback callback;

    InterstitialInitListener(InterstitialInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInitializationFinished() {
        this.callback.loader.startLoad(this.callback.request);
    }
}
