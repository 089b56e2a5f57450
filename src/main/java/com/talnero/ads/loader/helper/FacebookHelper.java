package com.talnero.ads.loader.helper;

import android.app.Application;
import android.content.Context;

import ad.lib.util.Logger;
import app.ads.proxy.AdConfigReader;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts Audience Network for the application and switches its test mode on. Because
 * audienceInitFlag is flipped with getAndSet, only the first initialize call in the process
 * reaches AudienceNetworkAds.initialize.
 */
public class FacebookHelper {
    private static final String TAG = "FacebookHelper";

    public static void initialize(Application mainApplication) {
        if (!AdConfigReader.audienceInitFlag.getAndSet(true)) {
            AudienceNetworkAds.initialize(mainApplication);
        }
    }

    public static void setTestingMode(Context applicationContext) {
        Logger.i(TAG, "setTestingMode");
        AdSettings.setTestMode(true);
    }
}
