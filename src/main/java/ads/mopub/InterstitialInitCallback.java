/*
 * Deferred task that initializes the MoPub SDK if needed, using the loader's context and the
 * request's ad unit id, then starts the interstitial load through
 * MopubInterstitialLoader.startLoad.
 */
package ads.mopub;

import ad.lib.util.TaskHelper;

import com.mopub.common.MoPub;
import com.talnero.ads.loader.helper.MopubHelper;

class InterstitialInitCallback extends TaskHelper.MainThreadTask {
    final MopubInterstitialLoader loader;
    final com.talnero.ads.base.LayerInfo request;

    InterstitialInitCallback(MopubInterstitialLoader loader, com.talnero.ads.base.LayerInfo request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void callback(Exception e) {
        // The exception argument is never read; an already initialized SDK loads at once.
        if (!MoPub.isSdkInitialized()) {
            MopubHelper.initialize(this.loader.context.getContext(), this.request.adPosId, new InterstitialInitListener(this));
        } else {
            this.loader.startLoad(this.request);
        }
    }
}
