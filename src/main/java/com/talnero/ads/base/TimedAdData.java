package com.talnero.ads.base;

/** Ad data that knows whether it can still be shown; CachedAd asks it instead of its own clock. */
public interface TimedAdData {
    /**
     * False means the ad can no longer be shown.
     */
    boolean isValid();
}
