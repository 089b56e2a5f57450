/*
 * Stores an IAdShowListener with portal and source so a click can be delivered later through
 * TaskHelper; callback ignores its exception argument and calls onAdClicked.
 */
package ad.lib.util;

import com.talnero.ads.ad.IAdShowListener;

final class AdClickedCallback extends TaskHelper.MainThreadTask {
    
    final IAdShowListener listener;
    final String portal;
    final String adSource;

    AdClickedCallback(IAdShowListener listener, String portal, String adSource) {
        this.listener = listener;
        this.portal = portal;
        this.adSource = adSource;
    }

    @Override
    public void callback(Exception exception) {
        listener.onAdClicked(portal, adSource);
    }
}
