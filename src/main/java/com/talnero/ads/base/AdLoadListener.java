package com.talnero.ads.base;

import ad.lib.util.Logger;

import java.util.List;

/** Hears a group's load: the loaded ads, or the error. Subclasses override what they need. */
public class AdLoadListener implements AdPreloadListener {
    /**
     * The default only logs. A null list is logged as 0 ads.
     */
    public void onAdLoaded(String adGroupId, List<CachedAd> ads) {
        Logger.d("AD.LoadListener", adGroupId + "#onAdLoaded " + (ads == null ? 0 : ads.size()));
    }

    @Override
    public void onAdError(String adGroupId, String adSpace, String adPosId, AdException exception) {
        // The default only logs the failure; override this to act on it.
        Logger.d("AD.LoadListener", adGroupId + "#onAdError " + adSpace + " " + adPosId + " " + exception);
    }
}
