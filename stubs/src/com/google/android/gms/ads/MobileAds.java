// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members the SDK's code calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Its ads fill every request for a non-empty ad unit, reporting on the main thread; a test makes
 * requests go unfilled (AdRequest.ERROR_CODE_NO_FILL) with noFill.
 */
public class MobileAds {
    public static volatile boolean noFill;

    /**
     * Initializes nothing here, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
