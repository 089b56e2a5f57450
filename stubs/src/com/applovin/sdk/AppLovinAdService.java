// Stand-in for the AppLovin SDK's ad service.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Fills every request for a non-empty zone (a banner asks by size, for the default zone) on the main
 * thread; a test makes requests go unfilled with noFill, reported as 204, the SDK's no-fill code.
 */
public class AppLovinAdService {
    private static final int NO_FILL = 204;
    public static volatile boolean noFill;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!noFill && !TextUtils.isEmpty(zoneId)) {
                    listener.adReceived(new AppLovinAd());
                } else {
                    listener.failedToReceiveAd(NO_FILL);
                }
            }
        });
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        loadNextAdForZoneId("default", listener);
    }
}
