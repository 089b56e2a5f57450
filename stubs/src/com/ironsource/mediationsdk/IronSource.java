// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk): only the members the SDK's code calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An ad unit loads once it was initialized with a non-empty app key; a load fills for a non-empty
 * placement (instance) id, on the main thread. A test makes loads go unfilled with noFill. Shows
 * report opened, (rewarded,) closed to the one listener of the ad unit.
 */
public class IronSource {
    public enum AD_UNIT {
        INTERSTITIAL, REWARDED_VIDEO, BANNER
    }

    /** The error codes this stand-in reports: not initialized, and no fill. */
    static final int INIT_ERROR = 508;
    static final int NO_FILL = 606;

    public static volatile boolean noFill;

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<AD_UNIT> initialized = EnumSet.noneOf(AD_UNIT.class);
    private static final Set<String> readyInterstitials = new CopyOnWriteArraySet<>();
    private static final Set<String> readyRewardedVideos = new CopyOnWriteArraySet<>();
    private static volatile ISDemandOnlyInterstitialListener interstitialListener;
    private static volatile ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    /**
     * The id is dropped here, while the IronSource SDK keeps it as the user id for its server-side
     * reward callbacks.
     */
    public static void setUserId(String id) {
    }

    /** No advertising id on this device. */
    public static String getAdvertiserId(Context context) {
        // This is always empty here, unlike the IronSource SDK, which returns the device's
        // advertising id when one is available.
        return "";
    }

    /**
     * onResume and onPause do nothing here, while the IronSource SDK needs them to follow the
     * app's foreground activity.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        init(activity, appKey, adUnits);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (!TextUtils.isEmpty(appKey)) {
            synchronized (initialized) {
                initialized.addAll(Arrays.asList(adUnits));
            }
        }
    }

    /**
     * Consent is dropped here, while the IronSource SDK passes it on to the ad networks it
     * mediates.
     */
    public static void setConsent(boolean consent) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return activity == null ? null : new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, final String placementId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IronSourceError error = loadError(AD_UNIT.BANNER, placementId);
                if (error != null) {
                    banner.listener.onBannerAdLoadFailed(error);
                } else {
                    banner.listener.onBannerAdLoaded();
                }
            }
        });
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IronSourceError error = loadError(AD_UNIT.INTERSTITIAL, instanceId);
                if (error != null) {
                    interstitialListener.onInterstitialAdLoadFailed(instanceId, error);
                } else {
                    readyInterstitials.add(instanceId);
                    interstitialListener.onInterstitialAdReady(instanceId);
                }
            }
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        if (!readyInterstitials.remove(instanceId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdOpened(instanceId);
                interstitialListener.onInterstitialAdClosed(instanceId);
            }
        });
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IronSourceError error = loadError(AD_UNIT.REWARDED_VIDEO, instanceId);
                if (error != null) {
                    rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, error);
                } else {
                    readyRewardedVideos.add(instanceId);
                    rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
                }
            }
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return readyRewardedVideos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        if (!readyRewardedVideos.remove(instanceId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoListener.onRewardedVideoAdOpened(instanceId);
                rewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
                rewardedVideoListener.onRewardedVideoAdClosed(instanceId);
            }
        });
    }

    /** Why a load of the unit fails, or null when it fills. */
    private static IronSourceError loadError(AD_UNIT adUnit, String id) {
        synchronized (initialized) {
            if (!initialized.contains(adUnit)) {
                return new IronSourceError(INIT_ERROR, "init was not called for " + adUnit);
            }
        }
        if (noFill || TextUtils.isEmpty(id)) {
            return new IronSourceError(NO_FILL, "no fill for " + id);
        }
        return null;
    }
}
