package com.talnero.ads.base;

/** A network's interstitial that answers "can it show" as canShow or as isReady. */
public interface DemandOnlyShowable extends InterstitialAd, TimedAdData {
    Object getAd();

    /**
     * canShow and isReady call each other, so an implementation must override at least one.
     * Otherwise the call recurses until StackOverflowError.
     */
    default boolean canShow() {
        return isReady();
    }

    default boolean isReady() {
        return canShow();
    }

    @Override
    default boolean isValid() {
        return isReady();
    }
}
