/*
 * Manages the InneractiveAdManager SDK: initialization reads the app key from ad config and is
 * skipped when the SDK reports it already ran, and destroy forwards to the SDK.
 */
package com.talnero.ads.loader.helper;

import android.app.Application;
import android.content.Context;

import ad.lib.util.Logger;
import app.ads.proxy.AdConfigReader;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public class FyberHelper {

    private static final String TAG = "FyberHelper";

    public static void initialize(Context application) {
        if (InneractiveAdManager.wasInitialized()) {
            return;
        }
        String appKey = AdConfigReader.getAppId(application, "Fyber");
        InneractiveAdManager.initialize(application, appKey);
    }

    public static void initialize(Application application) {
        initialize(application.getApplicationContext());
    }

    /**
     * Only logs; it changes no SDK setting.
     */
    public static void setTestingMode(Context context){
        Logger.d(TAG, "setTestingMode");
    }

    public static void destroy() {
        InneractiveAdManager.destroy();
    }
}
