package com.talnero.ads.loader.helper;

import android.app.Application;
import android.content.Context;

import ad.lib.util.Logger;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Google Mobile Ads SDK; its loaders call initialize before each load.
 */
public class AdMobHelper {
    private static final String TAG = "AdMobHelper";

    public static void initialize(Application mainApplication) {
        // Both overloads end in MobileAds.initialize with the application context.
        initialize(mainApplication.getApplicationContext());
    }

    public static void initialize(Context applicationContext) {
        MobileAds.initialize(applicationContext);
    }

    public static void setTestingMode(Context applicationContext) {
        // Only logs the call.
        Logger.i(TAG, "setTestingMode");
    }
}
