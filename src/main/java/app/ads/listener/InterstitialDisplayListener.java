/*
 * Reports an interstitial's impression and its hide to the loader, each keyed by the dialog that
 * showed it.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinInterstitialLoader loader;

    final AppLovinInterstitialAdDialog dialog;

    InterstitialDisplayListener(AppLovinInterstitialLoader loader,
            AppLovinInterstitialAdDialog dialog) {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Logger.debug("AD.Loader.AppLovinItl", "Interstitial Displayed");
        loader.notifyAdImpression(dialog);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Logger.debug("AD.Loader.AppLovinItl", "Interstitial Hidden");
        // A hide is sent as extra event 2 with no payload, keyed by the same dialog as the
        // impression.
        loader.notifyAdExtraEvent(2, dialog, null);
    }
}
