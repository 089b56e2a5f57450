package com.talnero.ads.base;

import java.util.Map;

/** Hears what happens to a shown ad; extra events are 2 interstitial closed, 3 rewarded closed, 4 rewarded. */
public interface AdShowListener {
    void onAdClicked(String adGroupId, CachedAd ad);

    void onAdImpression(String adGroupId, CachedAd ad);

    /**
     * event is one of the codes listed above; extras are passed on as the loader gave them.
     */
    void onAdExtraEvent(int event, String adGroupId, CachedAd ad, Map<String, Object> extras);
}
