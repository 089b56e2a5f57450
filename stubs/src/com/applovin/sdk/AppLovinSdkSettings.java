// Stand-in for the AppLovin SDK's settings (test ads change nothing here).
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setTestAdsEnabled(boolean enabled) {
    }
}
