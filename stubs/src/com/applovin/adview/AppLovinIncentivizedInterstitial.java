// Stand-in for the AppLovin SDK's rewarded ad of a zone.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

/** Holds the ad its preload got; show displays it, verifies the reward, then hides it, on the main thread. */
public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private volatile AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loaded) {
                ad = loaded;
                listener.adReceived(loaded);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * This stub ignores the context and the video and click listeners, and always verifies the
     * reward with an empty map; AppLovin reports playback to the video listener and can reject the
     * reward.
     */
    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener, final AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        ad = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(shown);
                rewardListener.userRewardVerified(shown, new HashMap<String, String>());
                displayListener.adHidden(shown);
            }
        });
    }
}
