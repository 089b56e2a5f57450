/*
 * Reports an interstitial click to the loader, keyed by the dialog that showed the ad.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class InterstitialClickListener implements AppLovinAdClickListener {
    final AppLovinInterstitialLoader loader;

    final AppLovinInterstitialAdDialog dialog;

    InterstitialClickListener(AppLovinInterstitialLoader loader,
            AppLovinInterstitialAdDialog dialog) {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // The dialog is the same object InterstitialShower returns from getTrackingAd, so the
        // click matches the cached ad.
        loader.notifyAdClicked(dialog);
        Logger.debug("AD.Loader.AppLovinItl", "Interstitial Clicked");
    }
}
