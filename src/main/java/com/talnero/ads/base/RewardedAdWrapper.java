package com.talnero.ads.base;

/**
 * A network's rewarded ad; it names its ad getAd or getTrackingAd and answers "can it show" as
 * isReady or isValid.
 */
public interface RewardedAdWrapper extends RewardAd, TimedAdData {
    /**
     * getAd and getTrackingAd call each other, as do isReady and isValid. Override one of each
     * pair, or the call recurses until StackOverflowError.
     */
    default Object getAd() {
        return getTrackingAd();
    }

    default Object getTrackingAd() {
        return getAd();
    }

    default boolean isReady() {
        return isValid();
    }

    @Override
    default boolean isValid() {
        return isReady();
    }
}
