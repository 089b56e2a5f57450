/*
 * Receives the load result for one banner view and turns it into a cached ad or an error on the
 * banner loader.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

class BannerAdLoadListener implements AppLovinAdLoadListener {
    final AppLovinBannerLoader loader;

    final LayerInfo layer;

    final AppLovinAdView adView;

    BannerAdLoadListener(AppLovinBannerLoader loader, LayerInfo layer,
            AppLovinAdView adView) {
        this.loader = loader;
        this.layer = layer;
        this.adView = adView;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        Logger.debug("AD.Loader.ALBanner", "Banner loaded");
        long duration = System.currentTimeMillis() - layer.getLongExtra("st", 0L);

        List<CachedAd> list = new ArrayList<CachedAd>();

        // The view itself is cached for one hour (3,600,000 ms) and keyed by the same view the
        // click and display listeners report.
        list.add(new CachedAd(layer, 1 * 3600 * 1000L, adView, loader
                .getAdKey(adView)));

        Logger.debug("AD.Loader.ALBanner",
                "onAdLoaded() " + layer.adPosId + ", duration: "
                        + duration);

        loader.notifyAdLoaded(layer, list);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Logger.debug("AD.Loader.ALBanner",
                "Banner failed to load with error code " + errorCode);
        // Every failure becomes generic error 1 with the raw SDK code passed as a string; no 1000
        // or 1001 mapping is made here.
        AdException exception = new AdException(1, "" + errorCode);
        long duration = System.currentTimeMillis() - layer.getLongExtra("st", 0L);
        Logger.debug("AD.Loader.ALBanner",
                "onError() " + layer.adPosId + " error: "
                        + exception.getMessage() + ", duration: " + duration);
        loader.notifyAdError(layer, exception);
    }
}
