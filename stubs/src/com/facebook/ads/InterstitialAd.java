// Stand-in for the Audience Network SDK's interstitial: show() reports displayed, impression, then
// dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    /**
     * Dismissal comes at once, not when the user closes it.
     */
    @Override
    void onShow() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
