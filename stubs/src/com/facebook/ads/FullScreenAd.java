// Stand-in for what the Audience Network SDK's interstitial and rewarded ads share: load, loaded
// state and show, once.
package com.facebook.ads;

abstract class FullScreenAd implements Ad {
    private final String placementId;
    private volatile boolean loaded;
    private volatile boolean shown;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    abstract AdListener listener();

    /** Reports the show to the listener, after impression and before close. */
    abstract void onShow();

    public void loadAd() {
        AudienceNetworkAds.load(this, placementId, listener(), new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A shown ad can't be shown again. */
    public boolean isAdInvalidated() {
        return shown;
    }

    public boolean show() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        AudienceNetworkAds.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onShow();
            }
        });
        return true;
    }
}
