// Stand-in for the Google Mobile Ads SDK's AdMob adapter, named as the key of request extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
