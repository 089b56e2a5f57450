/*
 * Deferred task that makes sure the MoPub SDK is initialized before a banner load, then hands the
 * request to MopubBannerLoader.startLoad.
 */
package ads.mopub;

import ad.lib.util.TaskHelper;

import com.mopub.common.MoPub;
import com.talnero.ads.loader.helper.MopubHelper;

class BannerInitCallback extends TaskHelper.MainThreadTask {
    final MopubBannerLoader loader;
    final com.talnero.ads.base.LayerInfo request;

    BannerInitCallback(MopubBannerLoader loader, com.talnero.ads.base.LayerInfo request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void callback(Exception e) {
        // The exception argument is never read; an uninitialized SDK defers loading to
        // BannerInitListener.
        if (!MoPub.isSdkInitialized()) {
            MopubHelper.initialize(loader.adContext.getContext(), this.request.adPosId, new BannerInitListener(this));
        } else {
            this.loader.startLoad(this.request);
        }
    }
}
