package ad.lib.util;

import com.talnero.ads.ad.IAdShowListener;

/**
 * Delivers onAdClosed with byUser on the main thread; the task exception argument is ignored.
 */
final class AdClosedCallback extends TaskHelper.MainThreadTask {
    
    final IAdShowListener listener;
    final String adId;
    final String scene;
    final boolean byUser;

    AdClosedCallback(IAdShowListener listener, String adId, String scene, boolean byUser) {
        this.listener = listener;
        this.adId = adId;
        this.scene = scene;
        this.byUser = byUser;
    }

    @Override
    public void callback(Exception exception) {
        listener.onAdClosed(adId, scene, byUser);
    }
}
