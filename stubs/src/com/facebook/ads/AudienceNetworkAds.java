// Stand-in for the Audience Network SDK (com.facebook.ads): only the members the SDK's code calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Ads load for a non-empty placement and report to their listener on the main thread; a test makes
 * loads go unfilled with noFill.
 */
public class AudienceNetworkAds {
    public static volatile boolean noFill;

    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Does nothing in this stub, unlike the Audience Network SDK's initializer.
     */
    public static void initialize(Context context) {
    }

    /** Reports the load of the ad to its listener: loaded (then runs onFill first), or no fill. */
    static void load(final Ad ad, final String placementId, final AdListener listener, final Runnable onFill) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (noFill || TextUtils.isEmpty(placementId)) {
                    listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                } else {
                    onFill.run();
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
