package ad.lib.util;

import com.talnero.ads.ad.IAdShowListener;

/**
 * Delivers onAdRewarded on the main thread; the task exception argument is ignored.
 */
final class AdRewardedCallback extends TaskHelper.MainThreadTask {
    
    final IAdShowListener listener;
    final String adId;
    final String scene;

    AdRewardedCallback(IAdShowListener listener, String adId, String scene) {
        this.listener = listener;
        this.adId = adId;
        this.scene = scene;
    }

    @Override
    public void callback(Exception exception) {
        listener.onAdRewarded(adId, scene);
    }
}
