// Stand-in for the Audience Network SDK's banner: a plain, empty view group.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * Ignores adSize, which in the SDK sets the banner's height.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.load(this, placementId, listener, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
