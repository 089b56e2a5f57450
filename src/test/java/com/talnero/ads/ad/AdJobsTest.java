/*
 * Drives interstitial, rewarded and banner ad jobs for AdColony units through the public static
 * entries InterstitialAd, RewardedAd and BannerAd. Each test starts the ads on one app id's cloud
 * config through AdsTesting.initAds and records the callbacks in lists. The SDK calls back on its
 * own threads while the test thread polls with waitFor, which also runs the main looper, so the
 * lists are CopyOnWriteArrayLists. The resetStatics teardown runs after each test: it ends pending
 * loads, empties the caches, restores the AdColony switches and clears the init state so the next
 * test's init starts fresh.
 */
package com.talnero.ads.ad;

import static com.talnero.ads.ad.AdsTesting.waitFor;
import static com.talnero.ads.ad.AdsTesting.waitForCachedAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ad.lib.util.Logger;
import app.ads.proxy.ActivityHolder;
import app.ads.proxy.AdSource;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdView;
import com.talnero.aggregationsdk.R;
import com.talnero.ads.base.AdConfig;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.openapi.DebugSetting;
import com.talnero.ads.openapi.IStats;
import com.talnero.ads.openapi.ShareItAdSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The ad jobs through the public entries, with the AdColony layers of the stand-in cloud config. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * These unit ids are also the config's pos ids; AdsTesting and the by-hand CachedAd below
     * build each layer key as "ad:layer_" followed by the id.
     */
    private static final String ITL = "adcolony_itl";
    private static final String RWD = "adcolony_rwd";
    private static final String BANNER = "adcolony_banner";
    /** Its config loads full-screen ads only when asked (no auto_load) and refreshes banners each second. */
    private static final String MANUAL_APP = "ads-manual-app";
    /** Its config has the AdColony units only, so loading every unit leaves no other network's state behind. */
    private static final String ADCOLONY_APP = "ads-adcolony-app";
    /** Its config names the banner's refresh type but no intervals, and has a layer with an ad type alone. */
    private static final String PARTIAL_APP = "ads-partial-app";

    /**
     * Holds the keys of onEvent calls in arrival order; the other three stats hooks record
     * nothing.
     */
    private final List<String> stats = new CopyOnWriteArrayList<>();
    /**
     * Holds show callbacks as AdsTesting.showListener words them, for example "impression
     * adcolony_itl adcolony" then "closed false".
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    /** Loaded AdWrappers and error codes. */
    private final List<Object> loaded = new CopyOnWriteArrayList<>();

    /**
     * Each test method runs on a new instance, so these listeners and their lists start empty in
     * every test.
     */
    private final IAdLoadListener loadListener = AdsTesting.loadListener(loaded);
    private final IAdShowListener showListener = AdsTesting.showListener(shown);

    /**
     * Uses test-app, whose config auto-loads full-screen units, so a first isAdReady miss is
     * followed by a load the test can wait for.
     */
    private Application initAds() throws Exception {
        return initAds("test-app");
    }

    private Application initAds(String appId) throws Exception {
        // Only onEvent is recorded; AdsTesting.initAds returns once ActivityHolder.initialized is
        // set.
        AdsTesting.initAds(appId, new ShareItAdSettings.Builder()
                .setStatsImpl(new IStats() {
                    @Override
                    public void onEvent(Context context, String key, HashMap<String, String> args) {
                        stats.add(key);
                    }

                    @Override
                    public void onHighRandomEvent(Context context, String key, HashMap<String, String> args) {
                    }

                    @Override
                    public void onRandomEvent(Context context, String key, HashMap<String, String> args) {
                    }

                    @Override
                    public void onSpecialEvent(Context context, String key, HashMap<String, String> args, Class<?> send) {
                    }
                }));
        // This is the same application AdsTesting passed to ShareItAd.init.
        return RuntimeEnvironment.getApplication();
    }

    @After
    public void resetStatics() throws InterruptedException {
        // Runs first, while the test's switches are still in force, so loads still running end
        // under them and not in the next test.
        AdsTesting.endAdJobs();
        AdColony.noFill = false;
        // Restores the default lifetime of one hour: 60 * 60 * 1000 = 3,600,000 ms.
        AdColony.adLifetimeMillis = 60 * 60 * 1000L;
        // Runs last, after the caches are emptied, so the next initAds starts from an
        // uninitialized SDK.
        AdsTesting.resetAds();
    }

    @Test
    public void initStartsTheNetworksTracksTheActivityAndSetsTestMode() throws Exception {
        Application app = initAds();
        assertTrue(AdSource.ADCOLONY.initSucceeded);
        assertTrue(ActivityHolder.isSdkInitialized());

        // setup() takes the activity through create, start and resume, which is how ActivityHolder
        // learns of it as the current activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ActivityHolder.getCurrentActivity());
        controller.pause();
        assertEquals(4, ActivityHolder.mainActivityState);

        // the helpers tell of test mode at INFO, the logger's default level (other tests change it and the tag)
        Logger.setLevel(Log.INFO);
        DebugSetting.setTestMode(app);
        // Polls the log with waitFor, so a line written later from the looper or another thread
        // still counts before the 10 s timeout.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.tag.endsWith("AdColonyHelper") && l.msg.equals("setTestingMode")));
    }

    @Test
    public void interstitialLoadsOnTheFirstMissThenShowsWithImpressionAndClose() throws Exception {
        initAds();
        // The miss answers false and starts the load that waitForCachedAd then waits for.
        assertFalse(InterstitialAd.isAdReady(ITL));
        waitForCachedAd(ITL);
        assertTrue(InterstitialAd.isAdReady(ITL));

        InterstitialAd.showAd(ITL, showListener);
        // An interstitial gives two show callbacks, impression and close; a rewarded ad adds a
        // third, "rewarded".
        waitFor(() -> shown.size() == 2);
        assertEquals("[impression " + ITL + " adcolony, closed false]", shown.toString());
        assertTrue(stats.contains("SDK_AdShowed"));
    }

    @Test
    public void rewardedIsHandedOverFromTheAutoLoadedCacheAndRewardsBeforeItCloses() throws Exception {
        initAds();
        // Nothing is cached yet, so this load answers with the error code 9016 and adds it at
        // index 0.
        RewardedAd.loadAd(RWD, loadListener);
        assertFalse(RewardedAd.isAdReady(RWD));
        waitForCachedAd(RWD);
        // Once the auto-load has filled the cache, the same call hands the cached ad over as the
        // AdWrapper at index 1.
        RewardedAd.loadAd(RWD, loadListener);
        assertEquals(9016, loaded.get(0));

        RewardedAd.showAd((AdWrapper) loaded.get(1), showListener);
        waitFor(() -> shown.size() == 3);
        // The reward is reported before the close, and the close carries true.
        assertEquals("[impression " + RWD + " adcolony, rewarded, closed true]", shown.toString());
    }

    @Test
    public void bannerShowsAtTheBottomOfTheActivityRefreshesOnItsTimerAndHides() throws Exception {
        // MANUAL_APP refreshes banners every second, which the one-second idle below relies on.
        initAds(MANUAL_APP);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // BOTTOM puts the banner_view container at the bottom, centred horizontally, in the
        // current activity.
        BannerAd.showBanner(BANNER, BannerAd.BOTTOM);
        FrameLayout container = activity.findViewById(R.id.banner_view);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The ad view arrives after an asynchronous load, so the test waits for it.
        waitFor(() -> container.getChildCount() == 1);
        View first = container.getChildAt(0);
        assertTrue(first instanceof AdColonyAdView);

        // Advancing the main looper clock by one second runs the refresh timer.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // A child other than first shows that the refresh replaced the view instead of keeping it.
        waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0) != first);

        BannerAd.hiddenBannerAd();
        // Hiding empties the container at once, with no wait.
        assertEquals(0, container.getChildCount());
        assertTrue(stats.contains("SDK_CpBannerAd"));
    }

    @Test
    public void aBannerMovedToAnotherViewFromTheGameThreadLeavesTheFirstViewEmpty() throws Exception {
        Application app = initAds();
        FrameLayout first = new FrameLayout(app);
        FrameLayout second = new FrameLayout(app);
        BannerAd.showBanner(BANNER, first);
        waitFor(() -> first.getChildCount() == 1);

        // The second showBanner is called from a thread other than main, as a game would call it;
        // join makes sure the call has returned before the waits.
        Thread game = new Thread(() -> BannerAd.showBanner(BANNER, second));
        game.start();
        game.join();
        waitFor(() -> second.getChildCount() == 1);
        // The banner view moved to second, so first is left with no child.
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void aBannerConfigWithoutIntervalsKeepsTheDefaultMinuteToTheNextRefresh() throws Exception {
        Application app = initAds(PARTIAL_APP);
        FrameLayout container = new FrameLayout(app);
        // The refresh timer is scheduled during this call, before the ad has loaded.
        BannerAd.showBanner(BANNER, container);
        // the refresh timer is the main thread's last task
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis()).plusSeconds(60),
                shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime());
        waitFor(() -> container.getChildCount() == 1);
    }

    @Test
    public void anExpiredCachedAdIsNotShown() throws Exception {
        // Set before initAds, so the ad cached below already has a lifetime of 0 ms when it is
        // stored.
        AdColony.adLifetimeMillis = 0;
        initAds();
        assertFalse(InterstitialAd.isAdReady(ITL));
        waitForCachedAd(ITL);

        // The ad is in the cache but is not reported ready, because its lifetime has run out.
        assertFalse(InterstitialAd.isAdReady(ITL));
        InterstitialAd.showAd(ITL, showListener);
        // Showing by unit fails at once with 9015 and no impression.
        assertEquals("[failed 9015]", shown.toString());
    }

    @Test
    public void showingBeforeTheSdkIsInitializedFails1005() {
        // No initAds runs in this test, and the previous teardown reset the init state, so the SDK
        // is not started when this by-hand ad is shown.
        CachedAd ad = new CachedAd("ad:layer_" + ITL, ITL, 60000, new Object(), 0);
        InterstitialAd.showAd(new AdWrapper(ad), showListener);
        assertEquals("[failed 1005]", shown.toString());
    }

    @Test
    public void aLoadHandsOverTheAdOnceOrTheEngineError() throws Exception {
        initAds(MANUAL_APP);
        // Under MANUAL_APP nothing auto-loads, so this explicit load hands over the first
        // AdWrapper.
        InterstitialAd.loadAd(ITL, loadListener);
        waitFor(() -> loaded.size() == 1);
        AdWrapper wrapper = (AdWrapper) loaded.get(0);
        InterstitialAd.showAd(wrapper, showListener);
        waitFor(() -> shown.size() == 2);
        // Showing the same wrapper a second time fails with 9015, because a wrapper hands its ad
        // over only once.
        InterstitialAd.showAd(wrapper, showListener);
        assertEquals("[impression " + ITL + " adcolony, closed false, failed 9015]", shown.toString());

        // a layer that is not in the config, then a network with no fill
        InterstitialAd.loadAd("not_configured", loadListener);
        waitFor(() -> loaded.size() == 2);
        AdColony.noFill = true;
        InterstitialAd.loadAd(ITL, loadListener);
        waitFor(() -> loaded.size() == 3);
        // Index 0 is the wrapper, so entries 1 and 2 are the error codes: 1003 for the
        // unconfigured layer and 1001 for the no fill.
        assertEquals(Arrays.asList(1003, 1001), loaded.subList(1, 3));
    }

    @Test
    public void aNetworkChangeAutoLoadsEveryConfiguredUnit() throws Exception {
        // ADCOLONY_APP has only AdColony units, so "every configured unit" here means ITL and RWD.
        Application app = initAds(ADCOLONY_APP);
        // Waits until the config has been parsed, so the broadcast receiver finds the layers to
        // load.
        waitFor(() -> AdConfig.getLayerList("rwd") != null);
        // The first connectivity broadcast after registering is the current state and is skipped.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the first broadcast on its own, so it is the one skipped; resetAds sets
        // firstReceiveNetChange back to true for each test.
        shadowOf(Looper.getMainLooper()).idle();
        // The second broadcast is the one that starts loading every configured unit.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForCachedAd(ITL);
        waitForCachedAd(RWD);
    }
}
