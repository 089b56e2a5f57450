/*
 * Sets up statistics collection. start records the analytics entrance, hands the application and
 * class to SessionTracker, sets the log tag prefix, registers the remote-config receiver,
 * initializes ReceiverHelper and then sets up Flurry. Flurry is built only when its agent class
 * loads and an API key is found in manifest meta-data, and flurryInitialized keeps it from being
 * built twice. Failures in receiver registration and Flurry setup are logged rather than thrown.
 */
package com.talnero.logindialog.utils;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.assertion.Logger;
import app.receiver.ReceiverHelper;

import com.flurry.android.FlurryAgent;
import com.talnero.analytics.collectors.ServiceCollector;

import java.util.concurrent.atomic.AtomicBoolean;

public class StatsInitializer {

    /**
     * This is set only after a successful Flurry build, so a skipped or failed attempt leaves it
     * false and a later start call tries again.
     */
    public static AtomicBoolean flurryInitialized = new AtomicBoolean(false);

    public static void start(@NonNull Application application, @NonNull Class clazz, String entrance) {

        initAnalytics(entrance);

        SessionTracker.initTracking(application, clazz);

        Logger.setTagPrefix("GE.");

        registerConfigReceiver(application);
        ReceiverHelper.init(application);
        initFlurry(application);
    }

    private static void initAnalytics(String entrance) {
        ServiceCollector.setEntrance(entrance);
    }



    private static void initFlurry(Application app) {
        if (flurryInitialized.get()) {
            return;
        }

        try {
            if (hasClass("com.flurry.android.FlurryAgent")) {
                String apiKey = readFlurryApiKey(app);
                // With no key, nothing is built. In debug builds the exception thrown here is
                // caught below and logged, so start still returns normally.
                if (TextUtils.isEmpty(apiKey)) {
                    if (Logger.isDebug()) {
                        throw new IllegalArgumentException("API key not specified, check <meta-data flurry.sdk.API_KEY> in manifest");
                    }
                } else {
                    FlurryAgent.Builder builder = new FlurryAgent.Builder()
                            .withCaptureUncaughtExceptions(true)
                            .withLogEnabled(true);
                    builder.build(app, apiKey);
                    flurryInitialized.set(true);
                }
            }
        } catch (Throwable throwable) {
            Logger.error("GAME.ShareItStats", "#flurry initialize throwable = " + throwable);
        }
    }

    private static void registerConfigReceiver(Context c) {

        try {
            // The receiver is a RemoteConfigManager listening for a single fixed action string.
            final IntentFilter intentFilter = new IntentFilter("3b4659df5e461c5e625a2c19a9797afc");
            RemoteConfigManager receiver = new RemoteConfigManager(c);
            // From Android 13 (TIRAMISU) a runtime-registered receiver can take an export flag;
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                c.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                c.registerReceiver(receiver, intentFilter);
            }
        } catch (Exception e) {
            Logger.error("GAME.ShareItStats", "#register config receiver exception = " + e);
        }

    }

    /**
     * Class.forName both checks for the class and initializes it. Any Throwable, including linkage
     * errors, counts as the class being absent.
     */
    private static boolean hasClass(String clazz) {
        try {
            Class.forName(clazz);
            return true;
        } catch (Throwable ex) {
            Logger.debug("GAME.ShareItStats", "#hasClazz hasNo = " + clazz);
            return false;
        }
    }

    /**
     * Returns null when the key is absent. A missing meta-data bundle throws inside the try and
     * also ends in null.
     */
    private static String readFlurryApiKey(Application app) {
        String packageName = app.getPackageName();
        String apiKey = null;
        try {
            PackageManager pm = app.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            apiKey = bundle.getString("flurry.sdk.API_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiKey;
    }

}
