package com.talnero.ads.ad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ad.lib.util.AppInfo;
import ad.lib.util.LayerParser;
import ads.request.AdLoader;
import app.ads.proxy.ActivityHolder;
import app.ads.proxy.AdSource;
import app.cloud.CloudConfigClient;
import app.cloud.config.CloudConfig;

import com.talnero.ads.base.AdException;
import com.talnero.ads.openapi.ShareItAd;
import com.talnero.ads.openapi.ShareItAdSettings;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** What the ads tests share: the start, the waits, the listeners that record, and the state a test leaves. */
public final class AdsTesting {

    /** Starts the ads as the game does, on the stand-in config of the app id, and waits for their init. */
    public static void initAds(String appId, ShareItAdSettings.Builder settings) throws Exception {
        StandInServer.start();
        // the config comes from the stand-in's dev host (plain HTTP), as in the test env
        CloudConfigClient.debugMode = true;
        AppInfo.appId = appId;
        // Plain Activity is the main activity class, the class the tests build.
        ShareItAd.init(RuntimeEnvironment.getApplication(), settings.setMainActivityClass(Activity.class).build());
        // Init completes on its own, so the flag is waited for.
        waitFor(() -> ActivityHolder.initialized.get());
    }

    /** Waits up to 10 s for the condition, running the main looper meanwhile. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one already true returns without running
        // the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    public static void waitForCachedAd(String unit) throws InterruptedException {
        // A unit's layer config is "ad:layer_" plus its id, e.g. "ad:layer_adcolony_itl".
        waitFor(() -> !AdLoader.peekCachedAds(LayerParser.parseLayerConfig("ad:layer_" + unit)).isEmpty());
    }

    /** Takes the units' ads out of the engine's cache (statics outlive a test class). */
    public static void clearCachedAds(Iterable<String> units) {
        for (String unit : units) {
            // Polling removes the cached ads; the result is dropped.
            AdLoader.pollCachedAds(LayerParser.parseLayerConfig("ad:layer_" + unit));
        }
    }

    /**
     * Hides the banner, lets the loads still running end here (not in a later test whose main looper drops their
     * results) and empties the cache of every unit of the cloud config.
     */
    public static void endAdJobs() throws InterruptedException {
        BannerAd.hiddenBannerAd();
        // No layers in the engine's state means no load is still running.
        waitFor(() -> AdLoader.getInstance().state.layers.isEmpty());
        // Each ad type maps to a list of units, and every list is cleared.
        for (List<String> units : CloudConfig.getPosIdsByAdType().values()) {
            clearCachedAds(units);
        }
    }

    /** The ads' init state and settings as before any start, and the config's app id and host. */
    public static void resetAds() {
        AppInfo.appId = "";
        CloudConfigClient.debugMode = false;
        ActivityHolder.initialized.set(false);
        ActivityHolder.initInProgress.set(false);
        ActivityHolder.sdkReady.set(false);
        ActivityHolder.adReady.set(false);
        // True again, so the next init skips its first connectivity broadcast as before.
        ActivityHolder.firstReceiveNetChange.set(true);
        ActivityHolder.settings = null;
        for (AdSource source : AdSource.values()) {
            source.initSucceeded = false;
        }
    }

    /** Records each loaded AdWrapper, or the error's code. */
    public static IAdLoadListener loadListener(List<Object> loaded) {
        return new IAdLoadListener() {
            @Override
            public void onAdLoaded(String adUnitId, AdWrapper wrapper) {
                loaded.add(wrapper);
            }

            @Override
            public void onAdError(String adUnitId, AdException e) {
                // An error is recorded as its Integer code, which tests tell apart from an
                // AdWrapper.
                loaded.add(e.getCode());
            }
        };
    }

    /** Records each show callback as text. */
    public static IAdShowListener showListener(List<String> shown) {
        return new IAdShowListener() {
            @Override
            public void onAdImpression(String portalName, String format) {
                shown.add("impression " + portalName + " " + format);
            }

            @Override
            public void onAdShowFailed(String adUnitId, AdException e) {
                shown.add("failed " + e.getCode());
            }

            @Override
            public void onAdClicked(String portalName, String format) {
                shown.add("clicked");
            }

            @Override
            public void onAdRewarded(String portalName, String format) {
                shown.add("rewarded");
            }

            @Override
            public void onAdClosed(String portalName, String format, boolean shownRewarded) {
                shown.add("closed " + shownRewarded);
            }
        };
    }
}
