// Stand-in for the Audience Network SDK's native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }
}
