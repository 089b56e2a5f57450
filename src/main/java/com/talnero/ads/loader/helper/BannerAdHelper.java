/*
 * Shows one banner ad at a time in a caller-supplied container and keeps it refreshed.
 * loadBannerAd stores the unit id and container in static fields, reads refresh settings from
 * cloud config, asks AdLoader for an ad and starts a main-thread timer. Each load result goes to
 * showBannerAd, which attaches the ad view on the main thread and preloads the next ad. Refreshes
 * come from the timer or from refreshBannerAd, and both pass through tryToRefreshBannerAd, which
 * throttles by the time of the last show. hiddenBannerAd empties the container, stops the timer
 * and forgets the stored unit.
 */
package com.talnero.ads.loader.helper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.stats2.AdStatsReporter;
import ads.request.AdLoader;
import ad.lib.util.Assertions;
import ad.lib.util.AppContext;
import ad.lib.util.IoUtils;
import ad.lib.util.LogUtils;
import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import ad.lib.util.LayerParser;
import app.cloud.config.CloudConfig;
import app.ads.proxy.ActivityHolder;
import app.ad.load.model.AdGroupInfo;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdPreloadListener;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdShowListener;
import com.talnero.ads.base.CachedAd;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BannerAdHelper {
    public static final int STANDARD_SCREEN_BANNER_WIDTH = 320;
    public static final int LARGE_SCREEN_BANNER_WIDTH = 728;
    public static final int STANDARD_BANNER_SIZE_HEIGHT = 50;
    public static final int LARGE_BANNER_SIZE_HEIGHT = 90;

    private static final String TAG = "BannerAdHelper";
    private static final String PREFIX_LAYER_ID = "ad:layer_";
    /**
     * True from loadBannerAd until hiddenBannerAd. While it is false showBanner drops incoming
     * ads, so a load that finishes after hiding is not shown.
     */
    private static boolean sIsShowBanner;
    private static ViewGroup sContainer;
    private static String sUnitId;
    /**
     * Starts at zero, so the first refresh is never throttled.
     */
    private static long sLastRefreshTime;
    private static boolean sLifeRefreshEnable = true;
    private static boolean sTimerRefreshEnable = true;
    /**
     * Refresh settings in milliseconds, overwritten from cloud config on each loadBannerAd. The
     * timer fires every sRefreshInterval, and a refresh is skipped when less than sShowInterval
     * has passed since the last show.
     */
    private static int sRefreshInterval = 1000 * 60;
    private static int sShowInterval = 1000 * 40;
    private static boolean mTimerEnable = true;
    private static final int TIMER_MESSAGE = 999;
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Each timer message tries a refresh, then replaces any queued timer message with a
            // fresh one, so at most one is pending. With the defaults it fires every 60 s until
            // hiddenBanner clears mTimerEnable.
            if (message.what == TIMER_MESSAGE) {
                if (mTimerEnable && sTimerRefreshEnable) {
                    LogUtils.debug(TAG, "timer send message.");
                    tryToRefreshBannerAd(sUnitId, sContainer);
                    mHandler.removeMessages(TIMER_MESSAGE);
                    mHandler.sendEmptyMessageDelayed(TIMER_MESSAGE, sRefreshInterval);
                }
            }
        }
    };

    public static int dip2px(float dpValue) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 2.75, 50 dp gives 137.5, and the added 0.5 makes
        // the cast yield 138 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getBannerAdHeight() {
        int bannerHeight = isLargeScreen() ? LARGE_BANNER_SIZE_HEIGHT : STANDARD_BANNER_SIZE_HEIGHT;
        return dip2px(bannerHeight);
    }

    public static int getBannerAdWidth() {
        int bannerWidth = isLargeScreen() ? LARGE_SCREEN_BANNER_WIDTH : STANDARD_SCREEN_BANNER_WIDTH;
        return dip2px(bannerWidth);
    }

    private static String getLayerId(@NonNull String adUnitId) {
        // Adds the prefix only once: "home" becomes "ad:layer_home", and "ad:layer_home" is
        // returned unchanged, so callers may pass either form.
        if (TextUtils.isEmpty(adUnitId))
            return "";
        return adUnitId.startsWith(PREFIX_LAYER_ID) ? adUnitId : PREFIX_LAYER_ID + adUnitId;
    }

    public static boolean hasBannerAdCache(String adUnitId) {
        Assertions.assertNotEmpty(adUnitId);

        String unitId = getLayerId(adUnitId);
        // Each check below answers false on failure, in this order: network, SDK initialized,
        // layer config parsed, cache non-empty. One cached entry holding data is then enough for
        // true.
        if (!IoUtils.isNetworkAvailable(AppContext.getContext())) {
            LogUtils.warn(TAG, unitId + "#checkAdCache !hasNetWork");
            return false;
        }

        if (!ActivityHolder.isSdkInit()) {
            LogUtils.warn(TAG, unitId + "#checkAdCache should be called after SDK initialized ");
            return false;
        }

        AdGroupInfo adGroupInfo = LayerParser.parseLayerConfig(unitId);
        if (adGroupInfo == null) {
            return false;
        }

        List<CachedAd> cachedList = AdLoader.getCachedAds(adGroupInfo);
        if (cachedList == null || cachedList.isEmpty()) {
            LogUtils.debug(TAG, unitId + "#has no cache");
            return false;
        }
        for (CachedAd adWrapper : cachedList) {
            if (isLegalAdWrapper(adWrapper)) {
                LogUtils.debug(TAG, unitId + "#hasBannerAdCache banner");
                return true;
            }
        }
        LogUtils.debug(TAG, unitId + "#hasBannerAdCache false because of has cache with error adType = banner");
        return false;
    }

    private static void hiddenBanner() {
        LogUtils.debug(TAG, "#hiddenBannerAd ");
        AdStatsReporter.reportCpBannerAd(AppContext.getContext(), sUnitId, "showBanner");

        sIsShowBanner = false;
        mTimerEnable = false;
        // Clearing sUnitId and sContainer afterwards also makes refreshBannerAd return early until
        // the next loadBannerAd.
        if (sContainer != null) {
            sContainer.removeAllViews();
        }

        if (mHandler != null) {
            mHandler.removeMessages(TIMER_MESSAGE);
        }

        sUnitId = null;
        sContainer = null;
    }

    public static void hiddenBannerAd() {
        // Views may only be touched on the main thread, so calls from other threads are posted
        // there.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            TaskHelper.runOnMainThread(new TaskHelper.MainThreadTask() {
                @Override
                public void callback(Exception e) {
                    hiddenBanner();
                }
            });
        } else {
            hiddenBanner();
        }
    }

    private static void initBannerParam(final String unitId, ViewGroup adViewContainer) {
        sUnitId = unitId;
        // When a different container takes over, the old one is emptied on the main thread so the
        // previous ad does not stay visible. Reusing the same container skips this.
        if (sContainer != null && sContainer != adViewContainer) {
            final ViewGroup oldContainer = sContainer;
            // clear all sub view only on ui thread.
            TaskHelper.runOnMainThread(new TaskHelper.MainThreadTask() {
                @Override
                public void callback(Exception e) {
                    // only can access on mainThread
                    oldContainer.removeAllViews();
                }
            });
        }
        sContainer = adViewContainer;
        sIsShowBanner = true;
    }

    private static void initBannerRefreshConfig() {
        final String configStr = CloudConfig.getCommonConfig(AppContext.getContext(), "banner_ad_config");
        if (TextUtils.isEmpty(configStr)) {
            return;
        }
        try {
            final JSONObject config = new JSONObject(configStr);
            // refreshType is matched by substring. A value such as "life,time" enables both
            // lifecycle and timer refresh, and one containing neither disables both.
            sLifeRefreshEnable = config.opt("refreshType").toString().contains("life");
            sTimerRefreshEnable = config.opt("refreshType").toString().contains("time");
            // Values are in seconds, e.g. 30 becomes 30000 ms; an absent key gives the default,
            // 60 s and 40 s.
            sRefreshInterval = config.optInt("refreshInterval", 60) * 1000;
            sShowInterval = config.optInt("showInterval", 40) * 1000;
            Logger.d(TAG, configStr);
        } catch (Exception e) {
            // On a parse failure, settings assigned before the failing step keep their new values
            // and the rest keep their old ones.
            Logger.d(TAG, e);
        }
    }

    public static boolean isLargeScreen() {
        final DisplayMetrics displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
        float height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        float heightDp = height / density;
        float widthDp = displayMetrics.widthPixels / density;
        // Needs more than 720 dp of height and at least 728 dp of width. A 1536 by 2048 px screen
        // at density 2 is 768 by 1024 dp and counts as large, while a height of exactly 720 dp
        // does not.
        return heightDp > 720 && widthDp >= 728;
    }

    private static boolean isLegalAdWrapper(CachedAd adWrapper) {
        return adWrapper != null
            && adWrapper.hasData();
    }

    public static void loadBannerAd(final String unitId, final ViewGroup adViewContainer) {
        // The unit and container are stored before the SDK check, so even when loading stops here
        // a later refreshBannerAd can use them.
        initBannerParam(unitId, adViewContainer);
        initBannerRefreshConfig();
        final String layerId = getLayerId(unitId);

        if (!ActivityHolder.isSdkInit()) {
            LogUtils.debug(TAG, "#loadBannerAd: return sdkInit Status:" + ActivityHolder.isSdkInit());
            return;
        }

        AdGroupInfo adInfo = LayerParser.parseLayerConfig(layerId);
        if (adInfo == null) {
            LogUtils.debug(TAG, "#loadBannerAd: return adInfo = " + adInfo);
            return;
        }

        // The request always asks for the 320x50 size, while showBanner sizes the view by screen
        // class.
        adInfo.setAdSize("banner-320x50");
        LogUtils.debug(TAG, "#loadBannerAd: " + layerId);
        AdLoader.loadAd(adInfo, new AdLoadListener() {

            @Override
            public void onAdError(String adGroupId, String adSpace, String adPosId, AdException adException) {
                super.onAdError(adGroupId, adSpace, adPosId, adException);
            }

            @Override
            public void onAdLoaded(String adSourceId, List<CachedAd> cachedAd) {
                super.onAdLoaded(adSourceId, cachedAd);
                showBannerAd(cachedAd.get(0), adViewContainer);
            }
        });

        // Reached only when a load was requested; restarts any pending countdown.
        startTimer();
    }

    /**
     * Requests ads into the cache without showing anything. showBanner calls it with isAfterShown
     * true right after placing a banner.
     */
    public static void preloadBannerAd(final String unitId, final boolean isAfterShown) {
        final String layerId = getLayerId(unitId);

        if (!ActivityHolder.isSdkInit()) {
            return;
        }

        AdGroupInfo adInfo = LayerParser.parseLayerConfig(layerId);
        if (adInfo == null) {
            return;
        }

        adInfo.setAdSize("banner-320x50");
        LogUtils.debug(TAG, "#preloadBannerAd: " + layerId + " , isAfterShown = " + isAfterShown);
        AdLoader.preloadAd(adInfo, isAfterShown, new AdPreloadListener() {
            @Override
            public void onAdError(String adGroupId, String adSpace, String adPosId, AdException adException) {
                LogUtils.debug(TAG, layerId + "#onAdError while startPreload" + adException);
            }
        });
    }

    public static void refreshBannerAd() {
        // Lifecycle refresh needs the unit and container stored by loadBannerAd, a loaded ad
        // config, and a refreshType containing "life".
        if (TextUtils.isEmpty(sUnitId)
            || sContainer == null
            || AdLoader.getAdConfig() == null) {
            LogUtils.debug(TAG, "#refreshBannerAd return sUnitId = " + sUnitId + " , sContainer = " + sContainer
                + ", AdManager.getAdConfig() =" + AdLoader.getAdConfig());
            return;
        }

        if (!sLifeRefreshEnable) {
            LogUtils.debug(TAG, "#refreshBannerAd return sLifeRefreshEnable = " + sLifeRefreshEnable);
            return;
        }
        LogUtils.debug(TAG, "#refreshBannerAd");
        tryToRefreshBannerAd(sUnitId, sContainer);
    }

    private static void showBanner(final CachedAd adWrapper, final ViewGroup adContainer) {
        if (!sIsShowBanner) {
            LogUtils.debug(TAG, "#showBanner return sIsShowBanner = " + sIsShowBanner);
            return;
        }
        LogUtils.debug(TAG, "#showBanner");

        // showAd registers the click and impression callbacks before the view is attached; only
        // clicks are reported to stats.
        AdLoader.showAd(adWrapper, new AdShowListener() {
            @Override
            public void onAdClicked(String unitId, CachedAd adWrapper) {
                LogUtils.debug(TAG, "onAdClicked");
                AdStatsReporter.reportAdClicked(AppContext.getContext(), adWrapper, "", null);
            }

            @Override
            public void onAdExtraEvent(int type, String unitId, CachedAd adWrapper, Map<String, Object> extraProperties) {
                LogUtils.debug(TAG, "onAdExtraEvent = " + type + " , adGroupId = " +unitId);
            }

            @Override
            public void onAdImpression(String unitId, CachedAd adWrapper) {
                LogUtils.debug(TAG, "onAdImpression");
            }
        });

        ViewGroup adView = (ViewGroup) adWrapper.getData();
        // An ad without a view leaves the current banner in place and does not reset the throttle
        // time.
        if (adView == null) {
            return;
        }
        // The container holds a single banner, centred at the screen-class width and height from
        // getBannerAdWidth and getBannerAdHeight.
        adContainer.removeAllViews();

        FrameLayout.LayoutParams lp =
            new FrameLayout.LayoutParams(getBannerAdWidth(), getBannerAdHeight());
        lp.gravity = Gravity.CENTER;
        adContainer.addView(adView, lp);
        // tryToRefreshBannerAd measures its throttle against this time.
        sLastRefreshTime = System.currentTimeMillis();

        preloadBannerAd(sUnitId, true);
        AdStatsReporter.reportAdShowed(AppContext.getContext(), adWrapper, "", null);
    }

    private static void showBannerAd(final CachedAd adWrapper, final ViewGroup adContainer) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            TaskHelper.runOnMainThread(new TaskHelper.MainThreadTask() {
                @Override
                public void callback(Exception e) {
                    showBanner(adWrapper, adContainer);
                }
            });
        } else {
            showBanner(adWrapper, adContainer);
        }
    }

    private static void startTimer() {
        // Timer refresh is off when refreshType lacks "time". Removing any queued message first
        // keeps a single countdown.
        if (!sTimerRefreshEnable) {
            return;
        }
        if (mHandler != null) {
            mTimerEnable = true;
            mHandler.removeMessages(TIMER_MESSAGE);
            mHandler.sendEmptyMessageDelayed(TIMER_MESSAGE, sRefreshInterval);
        }
    }

    private static void tryToRefreshBannerAd(final String unitId, final ViewGroup adContainer) {

        // With the default 40 s show interval, a refresh 30 s after the last show returns here,
        // and one at 45 s proceeds.
        if (System.currentTimeMillis() - sLastRefreshTime < sShowInterval) {
            LogUtils.debug(TAG, "#tryToRefreshBannerAd return show interval time = " + (System.currentTimeMillis() - sLastRefreshTime));
            return;
        }

        int state = ActivityHolder.mainActivityState;
        // Main activity states 4, 5 and 6 skip the refresh; any other state lets it continue.
        if (state != 4
            && state != 5
            && state != 6) {
            // refresh
            LogUtils.debug(TAG, "#tryToRefreshBannerAd");
        } else {
            LogUtils.debug(TAG, "#tryToRefreshBannerAd return sMainActivityState = " + ActivityHolder.mainActivityState);
            return;
        }

        final String layerId = getLayerId(unitId);
        AdGroupInfo adInfo = LayerParser.parseLayerConfig(layerId);
        if (adInfo == null) {
            return;
        }
        adInfo.setAdSize("banner-320x50");

        AdLoader.loadAd(adInfo, new AdLoadListener() {
            @Override
            public void onAdError(String adGroupId, String adSpace, String adPosId, AdException adException) {
                super.onAdError(adGroupId, adSpace, adPosId, adException);
            }

            @Override
            public void onAdLoaded(String adSourceId, List<CachedAd> cachedAd) {
                super.onAdLoaded(adSourceId, cachedAd);
                // Only the first loaded ad is used. It goes through showBannerAd, so it reaches
                // the container on the main thread and is dropped if the banner was hidden
                // meanwhile.
                showBannerAd(cachedAd.get(0), adContainer);
            }
        });
    }
}
