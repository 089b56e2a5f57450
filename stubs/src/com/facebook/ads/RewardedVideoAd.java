// Stand-in for the Audience Network SDK's rewarded video: show() reports impression, completion
// (the reward), then close.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    @Override
    void onShow() {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
