package com.talnero.ads.base;

/** Loaded full-screen ad data that FullScreenAdHelper shows as an interstitial. */
public interface InterstitialAd {
    /**
     * Shows the loaded ad full screen.
     */
    void show();
}
