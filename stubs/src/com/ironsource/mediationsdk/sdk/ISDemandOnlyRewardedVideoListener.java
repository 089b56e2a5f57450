// Stand-in for the IronSource SDK's demand-only rewarded video listener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface ISDemandOnlyRewardedVideoListener {
    void onRewardedVideoAdLoadSuccess(String instanceId);

    void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error);

    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAdClosed(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error);

    void onRewardedVideoAdClicked(String instanceId);

    void onRewardedVideoAdRewarded(String instanceId);
}
