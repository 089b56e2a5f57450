/*
 * Reports a banner click to the loader, keyed by the banner view.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class BannerClickListener implements AppLovinAdClickListener {
    final AppLovinBannerLoader loader;

    final AppLovinAdView adView;

    BannerClickListener(AppLovinBannerLoader loader, AppLovinAdView adView) {
        this.loader = loader;
        this.adView = adView;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        Logger.debug("AD.Loader.ALBanner", "Banner Clicked");
        // Keying by adView matches the object cached on load, so the click joins that ad's record.
        loader.notifyAdClicked(adView);
    }
}
