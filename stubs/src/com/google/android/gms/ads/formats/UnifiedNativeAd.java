// Stand-in for the Google Mobile Ads SDK's native ad (no native ads are loaded here).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
