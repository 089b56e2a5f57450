// Stand-in for the Google Mobile Ads SDK's interstitial.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * loadAd reports loaded, or no fill (see MobileAds.noFill); show reports opened, then closed. Each
 * goes to the listener set at that time, on the main thread.
 */
public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private volatile AdListener listener;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty ad unit gives no fill here; the SDK throws instead.
                if (!MobileAds.noFill && !TextUtils.isEmpty(adUnitId)) {
                    loaded = true;
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
