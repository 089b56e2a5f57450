package com.talnero.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ad.lib.util.AppInfo;
import ad.lib.util.LayerParser;
import ads.request.AdLoader;
import ads.request.ConsentManager;
import app.ads.proxy.ActivityHolder;
import app.cloud.CloudConfigClient;

import com.applovin.sdk.AppLovinAdService;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.talnero.ads.base.AdException;
import com.talnero.ads.openapi.ShareItAd;
import com.talnero.ads.openapi.ShareItAdSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The AppLovin, MoPub and AdMob loaders through the public full-screen entries, on their stand-in
 * SDKs: test-app auto-loads its units, ads-manual-app loads only when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdsTest {
    private static final String[] UNITS = {"applovin_rwd", "mopub_itl", "admob_rwd", "applovin_itl", "mopub_rwd", "admob_itl"};

    private final List<Object> loaded = new CopyOnWriteArrayList<>();
    private final List<String> shown = new CopyOnWriteArrayList<>();

    private final IAdLoadListener loadListener = new IAdLoadListener() {
        @Override
        public void onAdLoaded(String adUnitId, AdWrapper wrapper) {
            loaded.add(wrapper);
        }

        @Override
        public void onAdError(String adUnitId, AdException e) {
            loaded.add(e.getCode());
        }
    };

    private final IAdShowListener showListener = new IAdShowListener() {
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

    private void initAds(String appId) throws Exception {
        StandInServer.start();
        CloudConfigClient.debugMode = true;
        AppInfo.appId = appId;
        ShareItAd.init(RuntimeEnvironment.getApplication(),
                new ShareItAdSettings.Builder().setMainActivityClass(Activity.class).build());
        waitFor(() -> ActivityHolder.initialized.get());
        // ads that another test class's auto-load left in the cache would be handed over first
        clearCache();
        // the game's activity: MoPub's ads are made for the current one
        Robolectric.buildActivity(Activity.class).setup();
    }

    private static void clearCache() {
        for (String unit : UNITS) {
            AdLoader.pollCachedAds(LayerParser.parseLayerConfig("ad:layer_" + unit));
        }
    }

    @After
    public void resetStatics() throws InterruptedException {
        // this test's loads still running end here, not in a later test whose main looper drops their results
        waitFor(() -> Arrays.stream(UNITS).noneMatch(unit -> AdLoader.getInstance().state.layers.containsKey("ad:layer_" + unit)));
        clearCache();
        AppInfo.appId = "";
        CloudConfigClient.debugMode = false;
        AppLovinAdService.noFill = false;
        MoPub.noFill = false;
        MobileAds.noFill = false;
        ConsentManager.getInstance().applyEuAgree(false);
        ActivityHolder.initialized.set(false);
        ActivityHolder.initInProgress.set(false);
        ActivityHolder.sdkReady.set(false);
        ActivityHolder.adReady.set(false);
        ActivityHolder.firstReceiveNetChange.set(true);
        ActivityHolder.settings = null;
    }

    @Test
    public void appLovinRewardedShowsWithImpressionRewardAndClose() throws Exception {
        showAfterAutoLoad("applovin_rwd", false);
        assertEquals("[impression applovin_rwd applovin, rewarded, closed true]", shown.toString());
    }

    @Test
    public void mopubInterstitialShowsWithImpressionAndClose() throws Exception {
        showAfterAutoLoad("mopub_itl", true);
        assertEquals("[impression mopub_itl mopub, closed false]", shown.toString());
    }

    @Test
    public void adMobRewardedShowsWithImpressionRewardAndClose() throws Exception {
        showAfterAutoLoad("admob_rwd", false);
        assertEquals("[impression admob_rwd admob, rewarded, closed true]", shown.toString());
    }

    @Test
    public void aNoFillOfEachNetworkReachesTheGameAs1001() throws Exception {
        initAds("ads-manual-app");
        AppLovinAdService.noFill = true;
        MoPub.noFill = true;
        MobileAds.noFill = true;
        InterstitialAd.loadAd("applovin_itl", loadListener);
        waitFor(() -> loaded.size() == 1);
        RewardedAd.loadAd("mopub_rwd", loadListener);
        waitFor(() -> loaded.size() == 2);
        InterstitialAd.loadAd("admob_itl", loadListener);
        waitFor(() -> loaded.size() == 3);
        assertEquals(Arrays.asList(1001, 1001, 1001), loaded);
    }

    @Test
    public void aConsentChangeReachesMoPub() throws Exception {
        initAds("ads-manual-app");
        ShareItAd.notifyEUAgree(true);
        waitFor(() -> MoPub.isSdkInitialized() && MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        ShareItAd.notifyEUAgree(false);
        assertFalse(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
    }

    /** Asking whether the unit is ready starts its load; once cached, it is shown. */
    private void showAfterAutoLoad(String unit, boolean interstitial) throws Exception {
        initAds("test-app");
        assertFalse(interstitial ? InterstitialAd.isAdReady(unit) : RewardedAd.isAdReady(unit));
        waitFor(() -> !AdLoader.peekCachedAds(LayerParser.parseLayerConfig("ad:layer_" + unit)).isEmpty());
        if (interstitial) {
            InterstitialAd.showAd(unit, showListener);
        } else {
            RewardedAd.showAd(unit, showListener);
        }
        waitFor(() -> shown.size() == (interstitial ? 2 : 3));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
