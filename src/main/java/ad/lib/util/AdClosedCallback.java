package ad.lib.util;

import com.talnero.ads.ad.IAdShowListener;

/**
 * Delivers onAdClosed with isReward on the main thread; the task exception argument is ignored.
 */
final class AdClosedCallback extends TaskHelper.MainThreadTask {
    
    final IAdShowListener listener;
    final String portal;
    final String adSource;
    final boolean isReward;

    AdClosedCallback(IAdShowListener listener, String portal, String adSource, boolean isReward) {
        this.listener = listener;
        this.portal = portal;
        this.adSource = adSource;
        this.isReward = isReward;
    }

    @Override
    public void callback(Exception exception) {
        listener.onAdClosed(portal, adSource, isReward);
    }
}
