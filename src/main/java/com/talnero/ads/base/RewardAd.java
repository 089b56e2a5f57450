package com.talnero.ads.base;

/** Loaded full-screen ad data that FullScreenAdHelper shows as a rewarded ad. */
public interface RewardAd {
    /**
     * Shows the loaded ad full screen.
     */
    void show();
}
