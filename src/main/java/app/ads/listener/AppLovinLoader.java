/*
 * Shared AppLovin base, setting the network name and the errorCodes string for the interstitial
 * and rewarded loaders that extend it.
 */
package app.ads.listener;

import ads.network.base.NetworkUnifiedBase;

import com.talnero.ads.base.AdContext;

public abstract class AppLovinLoader extends NetworkUnifiedBase {

    public AppLovinLoader(AdContext context) {
        super(context);
        networkName = "applovin";
        errorCodes = "1000, 2000";
    }

}
