// Stand-in for the AppLovin SDK's privacy settings (the consent changes nothing here).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
