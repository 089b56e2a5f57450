/*
 * Stores an IAdLoadListener, an ad id and the AdException so a load failure can be delivered later
 * through TaskHelper; callback ignores its own argument and passes the stored error.
 */
package ad.lib.util;

import com.talnero.ads.ad.IAdLoadListener;
import com.talnero.ads.base.AdException;

final class AdLoadFailedCallback extends TaskHelper.MainThreadTask {
    
    final IAdLoadListener listener;
    final String adId;
    final AdException error;

    AdLoadFailedCallback(IAdLoadListener listener, String adId, AdException error) {
        this.listener = listener;
        this.adId = adId;
        this.error = error;
    }

    @Override
    public void callback(Exception exception) {
        listener.onAdError(adId, error);
    }
}
