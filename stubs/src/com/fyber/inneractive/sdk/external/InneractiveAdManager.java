// Stand-in for the Fyber Marketplace (Inneractive) SDK: only the members the SDK's code calls.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Initialized by a non-empty app id; then an ad spot's request fills for a non-empty spot id, on
 * the main thread. A test makes requests go unfilled with noFill.
 */
public class InneractiveAdManager {
    public static volatile boolean noFill;

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile boolean initialized;

    public static void initialize(Context context, String appId) {
        initialized = !TextUtils.isEmpty(appId);
    }

    public static boolean wasInitialized() {
        return initialized;
    }

    public static void setGdprConsent(boolean consent) {
    }

    public static void destroy() {
        initialized = false;
    }
}
