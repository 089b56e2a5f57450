// Stand-in for the Google Mobile Ads SDK's banner: a plain, empty view group.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

/** loadAd reports loaded, or no fill (see MobileAds.noFill), on the main thread. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here; the SDK needs one set before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!MobileAds.noFill && !TextUtils.isEmpty(adUnitId)) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
