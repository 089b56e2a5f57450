// Stand-in for the MoPub SDK's interstitial of one ad unit.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPub;

/**
 * load reports loaded, or NO_FILL (see MoPub.noFill); show reports shown, then dismissed. Each is
 * posted to the main thread.
 */
public class MoPubInterstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private volatile boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /**
     * The activity is ignored here, while the MoPub SDK keeps it to show the ad.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Keywords are ignored here, while the MoPub SDK sends them with its ad requests.
     */
    public void setKeywords(String keywords) {
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MoPub.noFill && !TextUtils.isEmpty(adUnitId)) {
                    ready = true;
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                } else {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialShown(MoPubInterstitial.this);
                listener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        });
        return true;
    }
}
