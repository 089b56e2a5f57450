/*
 * Static API for interstitial ads, a thin layer over FullScreenAdHelper that tags every call with
 * this class's kind code. Overloads funnel into the fullest form: readiness checks into one with a
 * placement id, loads into one with an explicit callback flag. An ad can be shown by portal name,
 * leaving the choice to the helper, or from an AdWrapper obtained earlier through IAdLoadListener.
 */
package com.talnero.ads.ad;

import ad.lib.util.Logger;

import com.talnero.ads.base.AdException;
import com.talnero.ads.loader.helper.FullScreenAdHelper;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    /**
     * Kind code passed to each helper call; RewardedAd uses 15 with the same helper.
     */
    private static final int TYPE_AD = 5;

    /**
     * 判断广告是否已准备好
     */
    public static boolean isAdReady(final String portalName) {
        return isAdReady(portalName, "");
    }

    /**
     * 加载广告
     */
    public static void loadAd(final String portalName) {
        loadAd(portalName, null);
    }

    /**
     * 显示广告
     */
    public static void showAd(final String portalName, final IAdShowListener listener) {
        FullScreenAdHelper.showFullScreenAd(portalName, listener, TYPE_AD);
    }

    /**
     * 判断广告是否已准备好
     *
     * @param placementId 广告位 id
     */
    public static boolean isAdReady(final String portalName, final String placementId) {
        boolean ret = FullScreenAdHelper.hasFullScreenAdCache(portalName, TYPE_AD, placementId);
        Logger.log(TAG, portalName + "#isAdReady " + ret);
        return ret;
    }

    /**
     * 加载广告
     *
     * @param listener   可以为 null
     */
    public static void loadAd(final String portalName, final IAdLoadListener listener) {
        // Callbacks are requested only when a listener exists.
        loadAd(portalName, listener, listener != null);
    }

    /**
     * 显示广告
     */
    public static void showAd(final AdWrapper adWrapper, final IAdShowListener adShowListener) {
        // A missing or no longer available ad fails at once with code 9015 and an empty ad unit
        // id, then an automatic reload is started with the reason showing.
        if (adWrapper != null && adWrapper.getAdWrapper().isAvailable()) {
            FullScreenAdHelper.showFullScreenAd(adWrapper.getAdWrapper(), adShowListener, TYPE_AD);
        } else {
            if (adShowListener != null) {
                adShowListener.onAdShowFailed("", new AdException(9015));
            }
            FullScreenAdHelper.loadAuto(TYPE_AD, "showing");
        }
    }

    /**
     * 加载广告
     *
     * @param needCallback 是否回调
     */
    public static void loadAd(final String portalName, final IAdLoadListener listener, final boolean needCallback) {
        FullScreenAdHelper.loadFullScreenAd(portalName, listener, TYPE_AD, needCallback);
    }
}
