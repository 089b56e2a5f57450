// Stand-in for the Audience Network SDK's native banner ad.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }
}
