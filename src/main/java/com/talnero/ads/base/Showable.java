package com.talnero.ads.base;

/** A network's rewarded ad that answers "can it show" as isReady. */
public interface Showable extends RewardAd, TimedAdData {
    Object getAd();

    /**
     * isValid follows this value.
     */
    boolean isReady();

    @Override
    default boolean isValid() {
        return isReady();
    }
}
