// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members the SDK's code calls.
package com.adcolony.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Fills every request for a non-empty zone, on the main thread; a test makes requests go unfilled
 * with noFill. Shown ads end adLifetimeMillis after they loaded.
 */
public class AdColony {
    public static volatile boolean noFill;
    public static volatile long adLifetimeMillis = 60 * 60 * 1000L;

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static volatile AdColonyRewardListener rewardListener;

    /**
     * Only a non-empty app id counts in this stub; the options and zone ids are ignored, unlike
     * AdColony, which applies them.
     */
    public static boolean configure(Application application, AdColonyAppOptions options, String appId, String... zoneIds) {
        return !TextUtils.isEmpty(appId);
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return requestInterstitial(zoneId, listener, null);
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fills(zoneId)) {
                    listener.onRequestFilled(new AdColonyInterstitial(listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
        return true;
    }

    /**
     * The size and options are ignored in this stub, unlike AdColony, which requests a banner of
     * the given size.
     */
    public static boolean requestAdView(final String zoneId, final AdColonyAdViewListener listener, AdColonyAdSize size,
                                        AdColonyAdOptions options) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fills(zoneId)) {
                    listener.onRequestFilled(new AdColonyAdView());
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    private static boolean fills(String zoneId) {
        return !noFill && !TextUtils.isEmpty(zoneId);
    }
}
