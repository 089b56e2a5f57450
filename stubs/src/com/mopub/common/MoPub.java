// Stand-in for the MoPub SDK (com.mopub.*): only the members the SDK's code calls.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.privacy.PersonalInfoManager;

/**
 * Initializes for a non-empty ad unit, reporting on the main thread. Its ads fill every request for
 * a non-empty ad unit; a test makes requests go unfilled (NO_FILL) with noFill.
 */
public class MoPub {
    public static volatile boolean noFill;

    private static volatile boolean initialized;
    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, final SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(configuration.adUnitId)) {
                    initialized = true;
                    if (listener != null) {
                        listener.onInitializationFinished();
                    }
                }
            }
        });
    }

    /** Null until the SDK is initialized. */
    public static PersonalInfoManager getPersonalInformationManager() {
        return initialized ? personalInfoManager : null;
    }
}
