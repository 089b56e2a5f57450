// Stand-in for the Google Mobile Ads SDK's custom template native ad (no native ads are loaded here).
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }
}
