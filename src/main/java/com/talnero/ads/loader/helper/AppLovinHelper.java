/*
 * Starts the AppLovin SDK at most once and turns on its test ads on request. The local in-progress
 * flag and the initialized flag shared through AdConfigReader together stop a second initializeSdk
 * call while one is pending or after one has completed.
 */
package com.talnero.ads.loader.helper;

import android.app.Application;
import android.content.Context;

import ad.lib.util.Logger;
import app.ads.proxy.AdConfigReader;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppLovinHelper {
    private static final String TAG = "AppLovinHelper";
    public static AtomicBoolean mIsInitializing = new AtomicBoolean(false);

    public static void initialize(Application mainApplication) {
        initialize(mainApplication.getApplicationContext());
    }

    public static void setTestingMode(Context applicationContext) {
        Logger.i(TAG, "setTestingMode");
        AppLovinSdk.getInstance(applicationContext).getSettings().setTestAdsEnabled(true);
    }

    public static void initialize(Context applicationContext) {
        // An SDK that already reports enabled needs no further start.
        if (AppLovinSdk.getInstance(applicationContext).isEnabled()) {
            return;
        }
        if (!mIsInitializing.get() && !AdConfigReader.appLovinInitialized.get()) {
            mIsInitializing.set(true);
            AppLovinSdk.getInstance(applicationContext).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    // The callback clears the in-progress flag and sets the shared flag, so later
                    // calls return at the check above.
                    mIsInitializing.set(false);
                    AdConfigReader.appLovinInitialized.set(true);
                }
            });
        }
    }
}
