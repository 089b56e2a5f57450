/*
 * Receives a loaded unified native ad for one request, logs how long the load took since the "st"
 * timestamp, and hands the ad, together with its listener and request, to the loader's
 * onNativeAdLoaded.
 */
package ads.admob;

import ad.lib.util.Logger;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.talnero.ads.base.LayerInfo;

class AdMobNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdMobLoader loader;
    final LayerInfo request;
    final AdMobLoader.Listener listener;

    AdMobNativeListener(AdMobLoader loader, LayerInfo request, AdMobLoader.Listener listener) {
        this.loader = loader;
        this.request = request;
        this.listener = listener;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // If "st" was never stored, getLong returns 0 and the logged duration equals the current
        // epoch time.
        long duration = System.currentTimeMillis() - request.getLong("st", 0);
        Logger.i("AD.Loader.AdMob", "onUnifiedNativeAdLoaded() " + request.adPosId + ", duration: " + duration);
        loader.onNativeAdLoaded(listener, request, unifiedNativeAd);
    }
}
