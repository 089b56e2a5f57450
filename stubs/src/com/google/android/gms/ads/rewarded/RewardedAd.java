// Stand-in for the Google Mobile Ads SDK's rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * loadAd reports loaded, or no fill (see MobileAds.noFill); show reports opened, the reward, then
 * closed. Each is posted to the main thread.
 */
public class RewardedAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private volatile boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MobileAds.noFill && !TextUtils.isEmpty(adUnitId)) {
                    loaded = true;
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opened, the reward and closed are reported at once with an empty reward item, where the SDK
     * waits for the user to watch.
     */
    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
