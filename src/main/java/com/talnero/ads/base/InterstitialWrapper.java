package com.talnero.ads.base;

/** A network's interstitial that reports the object its events name as getTrackingAd. */
public interface InterstitialWrapper extends InterstitialAd, TimedAdData {
    /**
     * The object named by the network's click and impression events.
     */
    Object getTrackingAd();
}
