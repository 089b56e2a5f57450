// Stand-in for the IronSource SDK's demand-only interstitial listener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface ISDemandOnlyInterstitialListener {
    void onInterstitialAdReady(String instanceId);

    void onInterstitialAdLoadFailed(String instanceId, IronSourceError error);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);

    void onInterstitialAdShowFailed(String instanceId, IronSourceError error);

    void onInterstitialAdClicked(String instanceId);
}
