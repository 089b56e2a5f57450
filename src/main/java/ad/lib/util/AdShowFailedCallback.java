/*
 * Stores an IAdShowListener, an id and the AdException so a show failure can be delivered later
 * through TaskHelper; callback ignores its own argument and passes the stored error.
 */
package ad.lib.util;

import com.talnero.ads.ad.IAdShowListener;
import com.talnero.ads.base.AdException;

final class AdShowFailedCallback extends TaskHelper.MainThreadTask {
    
    final IAdShowListener listener;
    final String adId;
    final AdException error;

    AdShowFailedCallback(IAdShowListener listener, String adId, AdException error) {
        this.listener = listener;
        this.adId = adId;
        this.error = error;
    }

    @Override
    public void callback(Exception exception) {
        listener.onAdShowFailed(adId, error);
    }
}
