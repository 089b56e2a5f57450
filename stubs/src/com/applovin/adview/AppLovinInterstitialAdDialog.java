// Stand-in for the AppLovin SDK's interstitial dialog.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/** showAndRender displays the ad, then hides it, each posted to the main thread. */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    /**
     * Hidden follows displayed at once, unlike the SDK, which hides when the user closes the ad.
     */
    public void showAndRender(final AppLovinAd ad) {
        final AppLovinAdDisplayListener listener = displayListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adDisplayed(ad);
                listener.adHidden(ad);
            }
        });
    }
}
