/*
 * Switches the ad layer into a test mode. setTestMode raises two static flags and then asks for
 * the debug settings to be applied. The settings are applied on a background task once
 * ActivityHolder reports it is initialized. Before that point, one initialize listener is
 * registered, and it retries the same path when it fires.
 */
package com.talnero.ads.openapi;

import android.content.Context;

import ad.lib.util.TaskHelper;
import app.ads.proxy.ActivityHolder;
import app.ads.proxy.AdConfigReader;
import app.cloud.CloudConfigClient;

import java.util.concurrent.atomic.AtomicBoolean;

public class DebugSetting {
    private static boolean isDebugModeForAd = false;
    /**
     * Guards listener registration, so repeated calls before initialization add only one listener.
     */
    private static AtomicBoolean hasTriedDebugSetting = new AtomicBoolean(false);

    private static void doSourceDebugSettings(final Context context) {
        if (ActivityHolder.initialized.get()) {
            TaskHelper.submitTask(new TaskHelper.NamedTask("debug-setting") {
                @Override
                public void execute() {
                    AdConfigReader.applyDebugSettings(context);
                }
            });
        } else if (hasTriedDebugSetting.compareAndSet(false, true)) {
            ActivityHolder.addInitializeListener(new ActivityHolder.InitializeListener() {
                @Override
                public void onInitializeFinished() {
                    doSourceDebugSettings(context);
                }
            });
        }
    }

    public static boolean isDebugModeForAd() {
        return isDebugModeForAd;
    }

    public static void setTestMode(Context context) {
        isDebugModeForAd = true;
        CloudConfigClient.debugMode = true;
        doSourceDebugSettings(context);
    }
}
