// Stand-in for the MoPub SDK's banner: a plain, empty view group.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mopub.common.MoPub;

/** loadAd reports loaded, or NO_FILL (see MoPub.noFill), on the main thread. */
public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener listener;

    public enum MoPubAdSize {
        HEIGHT_50
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Autorefresh, keywords and ad size are all ignored here, while the MoPub SDK uses them to
     * refresh, target and size its banner requests.
     */
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setKeywords(String keywords) {
    }

    public void setAdSize(MoPubAdSize size) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!MoPub.noFill && !TextUtils.isEmpty(adUnitId)) {
                    listener.onBannerLoaded(MoPubView.this);
                } else {
                    listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }
}
