/*
 * Handles a loaded custom template ad for one request. It logs the load duration, stores the ad on
 * the shared AdMobLoader.Listener, and reports the ad to the loader as a single cached entry.
 */
package ads.admob;

import ad.lib.util.Logger;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

class AdMobTemplateListener implements NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {
    final AdMobLoader loader;
    final LayerInfo request;
    final AdMobLoader.Listener listener;


    @Override
    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd nativeCustomTemplateAd) {
        // A missing "st" value defaults to 0, so the duration then equals the current time in
        // milliseconds.
        long duration = System.currentTimeMillis() - request.getLong("st", 0);
        Logger.i("AD.Loader.AdMob", "onCustomTemplateAdLoaded() " + request.adPosId + ", duration: " + duration);
        // The ad is stored on the listener before onLoaded runs, so the ad is already set on the
        // listener when the load is reported.
        listener.ad = nativeCustomTemplateAd;
        List<CachedAd> ads = new ArrayList<>();
        // Wraps the single template ad with the loader's nativeCacheTimeMs and its resolved source.
        ads.add(new CachedAd(request, loader.nativeCacheTimeMs, nativeCustomTemplateAd,
                loader.resolveSource(nativeCustomTemplateAd)));
        loader.onLoaded(request, ads);
    }

    AdMobTemplateListener(AdMobLoader loader, LayerInfo request, AdMobLoader.Listener listener) {
        this.loader = loader;
        this.request = request;
        this.listener = listener;
    }
}
