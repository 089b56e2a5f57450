/*
 * Stores an IAdLoadListener, an ad id and the loaded AdWrapper for deferred delivery through
 * TaskHelper; callback ignores its exception argument and hands the same wrapper reference to
 * onAdLoaded.
 */
package ad.lib.util;

import com.talnero.ads.ad.AdWrapper;
import com.talnero.ads.ad.IAdLoadListener;

final class AdLoadedCallback extends TaskHelper.MainThreadTask {
    
    final IAdLoadListener listener;
    final String adId;
    final AdWrapper adWrapper;

    AdLoadedCallback(IAdLoadListener listener, String adId, AdWrapper adWrapper) {
        this.listener = listener;
        this.adId = adId;
        this.adWrapper = adWrapper;
    }

    @Override
    public void callback(Exception exception) {
        listener.onAdLoaded(adId, adWrapper);
    }
}
