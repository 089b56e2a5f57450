package com.talnero.ads.base;

/** A network's interstitial, valid until shown. */
public interface AdWrapper extends InterstitialAd, TimedAdData {
    /**
     * The network SDK's own ad object, typed as Object.
     */
    Object getAd();
}
