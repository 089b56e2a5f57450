// Stand-in for the AppLovin SDK (com.applovin.sdk): only the members the SDK's code calls.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** One instance per process; it is enabled once initializeSdk has reported, on the main thread. */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinAdService adService = new AppLovinAdService();
    private volatile boolean enabled;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                enabled = true;
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
