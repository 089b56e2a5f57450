// Stand-in for the Audience Network SDK's native ad base: the ad's data only, no view.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    private final String placementId;
    private NativeAdListener listener;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.load(this, placementId, listener, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
