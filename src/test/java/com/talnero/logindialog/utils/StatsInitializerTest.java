/*
 * Checks that the stats initializer reports session events for the host's game activity and reacts
 * to broadcasts, with uploads captured by StatsTesting and StandInServer. setUp puts the Flurry
 * key into the application's manifest metadata before calling start, and the first test finds that
 * key in FlurryAgent.apiKey. tearDown puts SessionTracker, the Flurry flag and key, and the Logger
 * back to their starting values, so each test's start sees a fresh process.
 */
package com.talnero.logindialog.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.flurry.android.FlurryAgent;
import com.talnero.analytics.StatsTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.assertion.Logger;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StatsInitializerTest {
    /** The host's main activity. */
    public static class GameActivity extends Activity {
    }

    /**
     * The Robolectric application; setUp, tearDown and the tests all use this same instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putString("flurry.sdk.API_KEY", "flurry-key");
        // This has to run before start on the next line, because the first test expects start to
        // have copied this metadata key into FlurryAgent.apiKey.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        StatsInitializer.start(app, GameActivity.class, "1.0.8.8");
        StatsTesting.start(app);
    }

    @After
    public void tearDown() throws Exception {
        StatsTesting.reset(app);
        // These fields are static, so their values would otherwise carry over into the next test's
        // session.
        SessionTracker.pauseReportTimer();
        SessionTracker.activityNames.clear();
        SessionTracker.currentActivityName = null;
        SessionTracker.sessionActive = false;
        SessionTracker.wasStopped = true;
        StatsInitializer.flurryInitialized.set(false);
        FlurryAgent.apiKey = null;
        Logger.setLevel(Log.INFO);
        Logger.setTagPrefix("");
    }

    @Test
    public void sessionEventsFollowTheGameActivity() throws Exception {
        assertEquals("flurry-key", FlurryAgent.apiKey);
        // setup() takes the activity through create, start and resume, which gives game_appstart
        // and the first game_resume. The two pause/stop pairs give the two game_pause events.
        // restart/resume gives the second game_resume, and destroy ends the session with
        // game_apptime.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        game.pause().stop();
        game.restart().start().resume();
        game.pause().stop().destroy();

        assertEquals(Arrays.asList("game_appstart", "game_resume", "game_pause", "game_resume", "game_pause", "game_apptime"),
                StatsTesting.uploadedNames(app));
        // The version string passed to start in setUp shows up as "entrance" in the context of the
        // first event that was uploaded.
        assertEquals("1.0.8.8", StandInServer.statsEvents.get(0).getJSONObject("context").getString("entrance"));
    }

    @Test
    public void testEnvBroadcastSetsTheLogLevelAndScreenOffUploads() throws Exception {
        // An app-internal action with extras log=V and host=dev; the test expects it to switch the
        // Logger to debug level.
        app.sendBroadcast(new Intent("3b4659df5e461c5e625a2c19a9797afc").putExtra("log", "V").putExtra("host", "dev"));
        ShadowLooper.idleMainLooper();
        // The level may change off the main thread, so the test polls instead of asserting at
        // once.
        waitFor(() -> Logger.isDebug());

        // Usage is recorded first so that the screen-off broadcast has a game_apptime event to
        // upload.
        SessionTracker.reportUsage();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        waitFor(() -> !StandInServer.statsEvents.isEmpty());
        assertEquals("game_apptime", StandInServer.statsEvents.get(0).getString("name"));
    }

    /**
     * Polls up to 100 times, 50 ms apart, so it waits about 5 seconds. The final assertTrue makes
     * a condition that never became true fail as an assertion rather than as a timeout.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }
}
