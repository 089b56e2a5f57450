/*
 * Checks that AppLovin, MoPub and AdMob full-screen ads load, show and report no fill through
 * InterstitialAd and RewardedAd, and that the EU consent flag reaches MoPub. initAds starts the
 * ads on an app id, clears this class's units from the cache and opens an activity.
 * showAfterAutoLoad relies on test-app's auto-load, while the other tests load on request under
 * ads-manual-app. The teardown ends running loads, clears each network's noFill switch and the
 * consent, and then resets the init state.
 */
package com.talnero.ads.ad;

import static com.talnero.ads.ad.AdsTesting.waitFor;
import static com.talnero.ads.ad.AdsTesting.waitForCachedAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import ads.request.ConsentManager;

import com.applovin.sdk.AppLovinAdService;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.talnero.ads.openapi.ShareItAd;
import com.talnero.ads.openapi.ShareItAdSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The AppLovin, MoPub and AdMob loaders through the public full-screen entries, on their stand-in
 * SDKs: test-app auto-loads its units, ads-manual-app loads only when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdsTest {
    /**
     * These units are cleared from the cache after each init, so a load or show only sees ads this
     * test caused.
     */
    private static final String[] UNITS = {"applovin_rwd", "mopub_itl", "admob_rwd", "applovin_itl", "mopub_rwd", "admob_itl"};

    private final List<Object> loaded = new CopyOnWriteArrayList<>();
    private final List<String> shown = new CopyOnWriteArrayList<>();

    private final IAdLoadListener loadListener = AdsTesting.loadListener(loaded);
    private final IAdShowListener showListener = AdsTesting.showListener(shown);

    private void initAds(String appId) throws Exception {
        // Returns once the ads' init has finished.
        AdsTesting.initAds(appId, new ShareItAdSettings.Builder());
        // ads that another test class's auto-load left in the cache would be handed over first
        AdsTesting.clearCachedAds(Arrays.asList(UNITS));
        // the game's activity: MoPub's ads are made for the current one
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void resetStatics() throws InterruptedException {
        // every unit's auto-load still running (test-app also has other networks' units) ends here
        AdsTesting.endAdJobs();
        AppLovinAdService.noFill = false;
        MoPub.noFill = false;
        MobileAds.noFill = false;
        // Resets the stored consent to not agreed, so aConsentChangeReachesMoPub starts from the
        // same state each run.
        ConsentManager.getInstance().applyEuAgree(false);
        AdsTesting.resetAds();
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
        // Under the manual app nothing auto-loads, so each unit's first load is the one made
        // below.
        initAds("ads-manual-app");
        AppLovinAdService.noFill = true;
        MoPub.noFill = true;
        MobileAds.noFill = true;
        InterstitialAd.loadAd("applovin_itl", loadListener);
        // Waiting after each load keeps the codes in call order: AppLovin, MoPub, then AdMob.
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
        // Waits for both MoPub's init and the consent, since the consent is checked only once
        // MoPub reports itself started.
        waitFor(() -> MoPub.isSdkInitialized() && MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        ShareItAd.notifyEUAgree(false);
        // Asserted at once: withdrawing consent reaches MoPub within the notifyEUAgree call.
        assertFalse(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
    }

    /** Asking whether the unit is ready starts its load; once cached, it is shown. */
    private void showAfterAutoLoad(String unit, boolean interstitial) throws Exception {
        initAds("test-app");
        // The miss answers false and starts the unit's load under test-app.
        assertFalse(interstitial ? InterstitialAd.isAdReady(unit) : RewardedAd.isAdReady(unit));
        waitForCachedAd(unit);
        if (interstitial) {
            InterstitialAd.showAd(unit, showListener);
        } else {
            RewardedAd.showAd(unit, showListener);
        }
        // Interstitials give impression and close; rewarded ads also give "rewarded", so three
        // callbacks.
        waitFor(() -> shown.size() == (interstitial ? 2 : 3));
    }
}
