/*
 * Static entry point of the ad layer. init hands the application and settings to ActivityHolder,
 * and getShareItAdSettings reads back the settings that ActivityHolder holds. Later calls forward
 * consent changes to ConsentManager and level start and end marks to AdEventReporter.
 */
package com.talnero.ads.openapi;

import android.app.Application;

import androidx.annotation.NonNull;

import app.ads.proxy.ActivityHolder;
import app.stats2.AdEventReporter;
import ads.request.ConsentManager;

public class ShareItAd {
    private static final int VC = 7;
    private static final String VN = "1.0.7.1";

    public static void init(@NonNull Application application, @NonNull ShareItAdSettings adSettings) {
        ActivityHolder.init(application, adSettings);
    }

    /**
     * Updates consent after startup; the initial consent value is applied when ShareItAdSettings
     * is built.
     */
    public static void notifyEUAgree(boolean isEUAgree) {
        ConsentManager.getInstance().updateEuAgree(isEUAgree);
    }

    public static ShareItAdSettings getShareItAdSettings() {
        return ActivityHolder.settings;
    }

    public static void gameLevelStart() {
        AdEventReporter.startLevel();
    }

    public static void gameLevelEnd() {
        AdEventReporter.endLevel();
    }

    /**
     * String labels, one for each ad source.
     */
    public final static String SOURCE_ADMOB = "AdMob";
    public final static String SOURCE_FACEBOOK = "Fb";
    public final static String SOURCE_UNITYADS = "UnityAds";
    public final static String SOURCE_MOPUB = "Mopub";
    public final static String SOURCE_VUNGLE = "Vungle";
    public final static String SOURCE_IRONSOURCE = "IronSource";
    public final static String SOURCE_APPLOVIN = "AppLovin";
    public final static String SOURCE_FYBER = "Fyber";
    public final static String SOURCE_ADCOLONY = "AdColony";
}
