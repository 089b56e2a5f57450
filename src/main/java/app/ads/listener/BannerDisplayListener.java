/*
 * Reports banner impressions to the loader, keyed by the banner view; hides are only logged.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class BannerDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinBannerLoader loader;

    final AppLovinAdView adView;

    BannerDisplayListener(AppLovinBannerLoader loader, AppLovinAdView adView) {
        this.loader = loader;
        this.adView = adView;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Logger.debug("AD.Loader.ALBanner", "Banner Displayed");
        loader.notifyAdImpression(adView);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        // No event is sent on hide, so banners raise no close event.
        Logger.debug("AD.Loader.ALBanner", "Banner Hidden");
    }

}
