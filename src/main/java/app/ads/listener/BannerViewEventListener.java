/*
 * Handles the banner view's fullscreen, leave-app and display-failure events by logging them only;
 * none reach the loader.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

class BannerViewEventListener implements AppLovinAdViewEventListener {
    final AppLovinBannerLoader loader;

    BannerViewEventListener(AppLovinBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Logger.debug("AD.Loader.ALBanner", "Banner closed fullscreen");
    }

    /**
     * A display failure is logged but not reported as an error, so the load already reported as
     * successful stands.
     */
    @Override
    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView,
            AppLovinAdViewDisplayErrorCode code) {
        Logger.debug("AD.Loader.ALBanner", "Banner failed to display with error code " + code);
    }

    @Override
    public void adLeftApplication(AppLovinAd ad, AppLovinAdView adview) {
        Logger.debug("AD.Loader.ALBanner", "Banner left application");
    }

    @Override
    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Logger.debug("AD.Loader.ALBanner", "Banner opened fullscreen");
    }
}
