package com.talnero.ads.base;

import java.util.List;

/** Hears the end of one load: the layer that filled and its ads, or the layer that failed last. */
public interface LoadListener {
    /**
     * ads is the list delivered by the layer that filled.
     */
    void onAdLoaded(LayerInfo layer, List<CachedAd> ads);

    void onAdError(LayerInfo layer, AdException exception);
}
