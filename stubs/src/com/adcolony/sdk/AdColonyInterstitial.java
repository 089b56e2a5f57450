// Stand-in for the AdColony SDK's loaded full-screen ad.
package com.adcolony.sdk;

/**
 * show() opens the ad, then (when a reward listener is set) rewards, then closes it, each posted
 * to the main thread.
 */
public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private final long expiresAt = System.currentTimeMillis() + AdColony.adLifetimeMillis;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    /**
     * Rewards on every show and never calls onExpiring.
     */
    public boolean show() {
        if (isExpired()) {
            return false;
        }
        final AdColonyRewardListener rewardListener = AdColony.rewardListener;
        AdColony.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
                if (rewardListener != null) {
                    rewardListener.onReward(new AdColonyReward());
                }
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }
}
