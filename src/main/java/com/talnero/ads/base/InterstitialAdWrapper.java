package com.talnero.ads.base;

/** A network's interstitial; it answers "can it show" as isReady or as isValid. */
public interface InterstitialAdWrapper extends InterstitialAd, TimedAdData {
    Object getAd();

    default boolean isReady() {
        // isReady and isValid call each other; override at least one, or the call never ends.
        return isValid();
    }

    @Override
    default boolean isValid() {
        return isReady();
    }
}
