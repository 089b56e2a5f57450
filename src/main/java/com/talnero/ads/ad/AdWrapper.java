/*
 * Holds one cached ad, handed to load listeners and accepted back by the show methods.
 */
package com.talnero.ads.ad;

import com.talnero.ads.base.CachedAd;

public class AdWrapper {
    private CachedAd adWrapper;

    public AdWrapper(CachedAd adWrapper) {
        this.adWrapper = adWrapper;
    }

    public CachedAd getAdWrapper() {
        return adWrapper;
    }
}
