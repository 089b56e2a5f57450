/*
 * Runs the Unity-facing SHAREitGameWrapper end to end: InitializeProvider starts stats, pay, login
 * and ads from the manifest meta-data, a host activity opens, and each test then calls the wrapper
 * and reads the JSON answers the UnityPlayer class recorded. Answers are read in order through
 * message(i), which waits for the i-th message and strips the bridge prefix, so a test's indices
 * count every message it caused. Calls that Unity makes from its own thread go through offMain.
 * The teardown undoes each shared static the start touched, so the next test starts from the same
 * state.
 */
package com.talnero.aggregationsdk;

import static com.talnero.ads.ad.AdsTesting.waitFor;
import static com.talnero.ads.ad.AdsTesting.waitForCachedAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.lib.util.LayerParser;
import ads.request.AdLoader;
import app.ads.proxy.ActivityHolder;
import app.ads.proxy.AdSource;
import app.assertion.Logger;
import app.cloud.CloudConfigClient;
import app.cloud.config.CloudConfig;
import app.login.api.LoginApi;
import app.pay.config.BuildTypeHolder;
import app.pay.storage.PayDatabase;

import com.flurry.android.FlurryAgent;
import com.talnero.ads.ad.AdsTesting;
import com.talnero.analytics.StatsTesting;
import com.talnero.logindialog.utils.GameLoginHelper;
import com.talnero.logindialog.utils.GameSettingsStore;
import com.talnero.logindialog.utils.StatsInitializer;
import com.talnero.paysdk.pay.entry.SPBuildType;
import com.talnero.paysdk.web.SPWebActivity;
import com.talnero.paysdk.web.SPWebActivityTest;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import standin.StandInServer;

/**
 * The Unity bridge as the game calls it, after the host app started the SDK through
 * InitializeProvider with its manifest's meta-data; the answers are what the UnityPlayer stand-in got.
 */
@RunWith(RobolectricTestRunner.class)
public class SHAREitGameWrapperTest {
    private static final String ITL = "adcolony_itl";
    private static final String RWD = "adcolony_rwd";
    private static final String BANNER = "adcolony_banner";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * "GameObject" is the object name that message() expects at the start of each recorded answer.
     */
    private final SHAREitGameWrapper wrapper = new SHAREitGameWrapper("GameObject");
    /**
     * Keeps every controller opened, so the teardown can take each activity through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    /** The host's part: the provider created with the manifest's meta-data but for the given pairs. */
    private void createProvider(String... metaData) throws Exception {
        // Started before the provider, since the start fetches its config and stats from this
        // server.
        StandInServer.start();
        // Reads the arguments as key and value pairs: ("com.sunit.mode", "release") gives one put;
        // an odd count throws on metaData[i + 1].
        for (int i = 0; i < metaData.length; i += 2) {
            // Edits the package's meta-data before the provider exists, because
            // setupContentProvider creates the provider and runs its onCreate.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString(metaData[i], metaData[i + 1]);
        }
        Robolectric.setupContentProvider(InitializeProvider.class, "com.talnero.aggregationsdk.InitializeProvider");
    }

    /** The start up to the ads' init, then the host activity. */
    private Activity start(String... metaData) throws Exception {
        createProvider(metaData);
        // Only the ads' init sets this flag, so a test whose meta-data keeps the ads from starting
        // calls createProvider directly.
        waitFor(ActivityHolder.initialized::get);
        return open(Activity.class);
    }

    private <T extends Activity> T open(Class<T> type, android.content.Intent... intent) {
        // Passes a null intent when none is given; setup() creates, starts and resumes the
        // activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.length > 0 ? intent[0] : null).setup();
        activities.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Ends ad loads and empties the caches while the config still lists the units, before
        // resetAds clears the init state.
        AdsTesting.endAdJobs();
        for (ActivityController<?> controller : activities) {
            controller.pause().stop().destroy();
        }
        AdsTesting.resetAds();
        // Logging out and resetting the flag let the next userLogin show the dialog again.
        GameLoginHelper.getInstance().logout();
        GameLoginHelper.getInstance().resetLoginFlag();
        StatsInitializer.flurryInitialized.set(false);
        FlurryAgent.apiKey = null;
        // Clears the logger tag prefix, which the start may have set from the meta-data.
        Logger.setTagPrefix("");
        StatsTesting.reset(app);
        // Closing the pay database lets the next start open it again.
        PayDatabase.getInstance().close();
        SPWebActivityTest.resetPayState();
        // Puts the build type back to Prod, which is what startInProd... and the provider's
        // test-mode start compare against.
        BuildTypeHolder.setBuildType(SPBuildType.Prod);
        // Cleared so the next test's message(0) is its own first answer and server requests are
        // its own.
        UnityPlayer.messages.clear();
        StandInServer.requests.clear();
    }

    @Test
    public void startInTestModeRunsStatsPayAnalyticsAndAdsAgainstTheDevHosts() throws Exception {
        // The default meta-data starts in test mode, so every service goes to the dev hosts.
        start();
        assertEquals(SHAREitEnv.Test, SHAREitAggregation.getEnv());
        assertEquals("flurry-example-key", FlurryAgent.apiKey);
        assertEquals(SPBuildType.Test, BuildTypeHolder.getBuildType());
        // The cloud config was posted to the dev config host.
        assertTrue(StandInServer.requests.contains("POST config-dev.example /omc"));
        assertTrue(CloudConfig.getPosIdsByAdType().get("itl").contains(ITL));
        assertTrue(AdSource.ADCOLONY.initSucceeded);
        assertTrue(StatsTesting.uploadedNames(app).containsAll(Arrays.asList("CFG_PullResult", "game_appstart")));
    }

    @Test
    public void startInProdUsesTheProdHostsAndSetEnvTestSwitchesToTheTestOnes() throws Exception {
        // Setting the mode to "release" starts the SDK in prod, with the prod config host.
        Activity activity = start("com.sunit.mode", "release");
        assertEquals(SHAREitEnv.Prod, SHAREitAggregation.getEnv());
        assertEquals(SPBuildType.Prod, BuildTypeHolder.getBuildType());
        assertTrue(StandInServer.requests.contains("POST config.example /omc"));
        assertFalse(CloudConfig.getPosIdsByAdType().isEmpty());

        // Switching at run time changes the build type and puts the config client in debug mode.
        SHAREitGameWrapper.setEnv("Test", activity);
        assertEquals(SHAREitEnv.Test, SHAREitAggregation.getEnv());
        assertEquals(SPBuildType.Test, BuildTypeHolder.getBuildType());
        assertTrue(CloudConfigClient.debugMode);
        SHAREitGameWrapper.setEnv("Prod", activity);
        assertEquals(SPBuildType.Prod, BuildTypeHolder.getBuildType());
    }

    @Test
    public void anotherAdProcessStartsAllButTheAds() throws Exception {
        // The meta-data names another process for the ads, so stats and pay start here but the
        // ads' init does not begin.
        createProvider("com.sunit.adProcess", "com.talnero.aggregationsdk:ads");
        assertEquals("flurry-example-key", FlurryAgent.apiKey);
        assertEquals(SPBuildType.Test, BuildTypeHolder.getBuildType());
        assertFalse(ActivityHolder.settings.isMainProcess());
        assertFalse(ActivityHolder.initInProgress.get());
    }

    @Test
    public void userLoginAnswersLoginSuccessAndTheStateFollowsUntilLogout() throws Exception {
        Activity activity = start();
        // Gets a token from the login API and saves it, so the calls that follow are authorised.
        GameSettingsStore.saveToken(LoginApi.getAccessToken("test-app", "secret").getData().getAccessToken(), 7200);
        // nanoTime gives a user name no earlier run has registered.
        String name = "u" + System.nanoTime();
        String userId = LoginApi.register("1", name, "abc123", "", "", "").getData().getUserId();
        assertFalse(wrapper.isLogin());

        wrapper.userLogin(activity, "secret");
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("GameLoginDialogFragment") != null);
        View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("GameLoginDialogFragment")).getView();
        ((TextView) dialog.findViewById(R.id.username_edit)).setText(name);
        ((TextView) dialog.findViewById(R.id.password_edit)).setText("abc123");
        // Clicking login signs in with the typed name and password and sends the loginSuccess
        // answer to Unity.
        dialog.findViewById(R.id.login_btn).performClick();
        // The keys, including "useName", are matched exactly as the wrapper writes them.
        String success = "{\"actionType\":\"loginSuccess\",\"userId\":\"" + userId + "\",\"useName\":\"" + name + "\",\"avatarUrl\":\"\"}";
        assertEquals(success, message(0));
        assertTrue(wrapper.isLogin());
        assertEquals(userId, wrapper.getUserId());

        // A userLogin while already logged in answers with the same loginSuccess, as message 1.
        wrapper.userLogin(activity, "secret");
        assertEquals(success, message(1));
        assertTrue(wrapper.logout());
        assertFalse(wrapper.isLogin());
    }

    @Test
    public void eventsGameAndLevelMarksAndTheRewardedBadgeReachTheStatsServer() throws Exception {
        Activity activity = start();
        wrapper.onEvent(activity, "level_up", new HashMap<>(Collections.singletonMap("level", "3")));
        wrapper.gameStart();
        wrapper.gameLevelStart("l1");
        wrapper.gameLevelEnd("l1");
        wrapper.gameEnd();
        wrapper.showRewardedBadgeView(RWD);
        List<String> names = StatsTesting.uploadedNames(app);
        // Compares from level_up onward, past the start's own events; each level mark and the
        // badge also upload an SDK_ event after the game event.
        assertEquals(Arrays.asList("level_up", "game_start", "game_level_start", "SDK_GameLevelStart", "game_level_end",
                "SDK_GameLevelEnd", "game_end", "SDK_RewardedBadgeShow"), names.subList(names.indexOf("level_up"), names.size()));
        // Indexes the server's events with the position from uploadedNames, which relies on both
        // lists holding the uploads in the same order.
        JSONObject levelUp = StandInServer.statsEvents.get(names.indexOf("level_up"));
        assertEquals("3", levelUp.getJSONObject("params").getString("level"));
        assertEquals("test-app", levelUp.getJSONObject("context").getString("app_id"));
    }

    @Test
    public void interstitialLoadsWhenAskedIsReadyOffTheMainThreadAndShowsByUnitAndOnceByWrapper() throws Exception {
        // KEY_APP_ID picks the manual app, so the interstitial loads only when asked.
        start("com.talnero.ads.KEY_APP_ID", "ads-manual-app");
        wrapper.loadInterstitialAd(ITL);
        waitForCachedAd(ITL);
        // Asked from another thread, as Unity asks, with the main looper running meanwhile.
        assertTrue(offMain(() -> wrapper.isInterstitialAdReady(ITL)));
        offMain(() -> {
            wrapper.showInterstitialAd(ITL);
            return null;
        });
        // Showing by unit answers twice: showStatus 2, then 5 with hasRewarded false.
        assertEquals("{\"actionType\":\"InterstitialAdShow\",\"unitId\":\"" + ITL + "\",\"showStatus\":2,\"adSourceName\":\"adcolony\"}", message(0));
        assertEquals("{\"actionType\":\"InterstitialAdShow\",\"unitId\":\"" + ITL + "\",\"showStatus\":5,\"adSourceName\":\"adcolony\",\"hasRewarded\":false}", message(1));

        // The load for show hands over the cached ad as a wrapper id that starts with "iad_".
        wrapper.loadInterstitialAdForShow(ITL);
        JSONObject loaded = new JSONObject(message(2));
        assertEquals("interstitialAdLoad " + ITL + " 0", loaded.getString("actionType") + " " + loaded.getString("unitId") + " " + loaded.getInt("loadStatus"));
        String wrapperId = loaded.getString("adWrapperId");
        assertTrue(wrapperId.startsWith("iad_"));
        wrapper.showInterstitialAdByWrapper(wrapperId);
        assertEquals(2, new JSONObject(message(3)).getInt("showStatus"));
        assertEquals(5, new JSONObject(message(4)).getInt("showStatus"));
        // Reusing a wrapper id fails with 9015 and an empty unitId, because the wrapper was handed
        // over once already.
        wrapper.showInterstitialAdByWrapper(wrapperId);
        assertEquals("{\"actionType\":\"InterstitialAdShow\",\"unitId\":\"\",\"showStatus\":1,\"errCode\":9015,\"errMessage\":\"code = 9015\"}", message(5));
    }

    @Test
    public void rewardedIsHandedOutOfTheAutoLoadedCacheAndRewardsByUnitAndByWrapper() throws Exception {
        start();
        // test-app has nothing cached yet, so the load answers at once with loadStatus 1 and error
        // 9016.
        wrapper.loadRewardedAdForShow(RWD);
        assertEquals("{\"actionType\":\"rewardAdLoad\",\"unitId\":\"" + RWD + "\",\"loadStatus\":1,\"errCode\":9016,\"errMessage\":\"code = 9016\"}", message(0));
        assertFalse(offMain(() -> wrapper.isRewardedAdReady(RWD)));
        waitForCachedAd(RWD);
        wrapper.showRewardedAd(RWD);
        // Message 1 is not checked; messages 2 and 3 are the show's later answers, the last one
        // carrying the reward.
        assertEquals("{\"actionType\":\"rewardAdShow\",\"unitId\":\"" + RWD + "\",\"showStatus\":4,\"adSourceName\":\"adcolony\"}", message(2));
        assertTrue(new JSONObject(message(3)).getBoolean("hasRewarded"));

        // the rewarded check keeps its answer for 3 s; a miss loads (unless the reload after the close did)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Past the 3 s window the check is asked again, and a miss starts a load unless one is
        // already under way.
        wrapper.isRewardedAdReady(RWD);
        waitForCachedAd(RWD);
        // Hands over the cached ad as a wrapper id that starts with "rad_", read from message 4.
        wrapper.loadRewardedAdForShow(RWD);
        String wrapperId = new JSONObject(message(4)).getString("adWrapperId");
        assertTrue(wrapperId.startsWith("rad_"));
        offMain(() -> {
            wrapper.showRewardedAdByWrapper(wrapperId);
            return null;
        });
        // The show by wrapper answers with showStatus 2, 4, then 5, as messages 5 to 7.
        assertEquals(Arrays.asList(2, 4, 5), Arrays.asList(new JSONObject(message(5)).getInt("showStatus"),
                new JSONObject(message(6)).getInt("showStatus"), new JSONObject(message(7)).getInt("showStatus")));
    }

    @Test
    public void bannersShowAtTheGameGravityInTheActivityOrInTheGamesViewAndHide() throws Exception {
        Activity activity = start();
        // Preloading caches the banner; the cached ad's data is the view itself.
        wrapper.preloadBannerAd(BANNER);
        waitForCachedAd(BANNER);
        Object preloaded = AdLoader.peekCachedAds(LayerParser.parseLayerConfig("ad:layer_" + BANNER)).get(0).getData();
        FrameLayout parent = new FrameLayout(activity);
        wrapper.showBanner(BANNER, parent);
        // Showing in the game's own view uses the preloaded view object instead of loading a new
        // one.
        assertSame(preloaded, parent.getChildAt(0));

        // Gravity 2 places the banner at the bottom of the current activity, and 1 places it at
        // the top, as the asserts check.
        wrapper.showBanner(BANNER, 2);
        assertBannerShown(activity, Gravity.BOTTOM);
        wrapper.hiddenBannerAd();
        // Hiding empties the activity's container at once.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner_view)).getChildCount());

        Activity other = open(Activity.class);
        // Shows the banner in a named activity, not the current one.
        wrapper.showBanner(BANNER, other, 1);
        assertBannerShown(other, Gravity.TOP);
    }

    private static void assertBannerShown(Activity activity, int gravity) throws Exception {
        FrameLayout container = activity.findViewById(R.id.banner_view);
        // The container is always centred horizontally; only the vertical edge changes.
        assertEquals(Gravity.CENTER_HORIZONTAL | gravity, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The banner's view arrives after its load, so the test waits for the child.
        waitFor(() -> container.getChildCount() == 1);
    }

    @Test
    public void startPayActivityOpensTheCashierAndAnswersPayResult() throws Exception {
        Activity activity = start();
        // the clock starts near 0 here; a device has been up for longer than the repeat gate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        HashMap<String, String> order = new HashMap<>();
        String[] pairs = {"merchantId", "m1", "orderId", "o1", "totalAmount", "10.50", "currency", "INR", "subject", "gems",
                "custId", "c1", "token", "t1", "countryCode", "IN", "extra", "x1"};
        for (int i = 0; i < pairs.length; i += 2) {
            order.put(pairs[i], pairs[i + 1]);
        }
        // Starts SPWebActivity with an intent holding the order's pairs.
        wrapper.startPayActivity(activity, order);
        // Robolectric does not launch the activity itself, so the test builds the next started
        // intent into a cashier activity.
        SPWebActivity cashier = open(SPWebActivity.class, shadowOf(activity).getNextStartedActivity());

        // Backing out cancels the payment, and the answer echoes orderId o1 and extra x1 with code
        // 10009.
        cashier.onBackPressed();
        assertEquals("{\"actionType\":\"payResult\",\"code\":10009,\"orderId\":\"o1\",\"message\":\"Payment cancelled\",\"extra\":\"x1\"}", message(0));
    }

    /** The JSON of the i-th message Unity got, sent to the game object's bridge method. */
    private static String message(int i) throws Exception {
        // Waits up to 10 s for the i-th answer, running the main looper meanwhile.
        waitFor(() -> UnityPlayer.messages.size() > i);
        String message = UnityPlayer.messages.get(i);
        // Uses the whole message as the failure text when the prefix does not match.
        assertTrue(message, message.startsWith("GameObject onHandleShareitSdk {"));
        return message.substring("GameObject onHandleShareitSdk ".length());
    }

    /** A call made from a thread other than main, as Unity's; the main looper runs meanwhile. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // Waits with waitFor rather than a plain join: if the call waits on work posted to the
        // main thread, only idling the looper lets that work run.
        waitFor(task::isDone);
        // Returns the call's result, or rethrows its failure wrapped in an ExecutionException.
        return task.get();
    }
}
