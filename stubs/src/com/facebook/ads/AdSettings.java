// Stand-in for the Audience Network SDK's settings.
package com.facebook.ads;

public class AdSettings {
    static volatile boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}
