/*
 * Tests the analytics path from a game call to the stats server. Each test starts Stats through
 * StatsTesting.start, which points it at StandInServer with the app id "app-1". Queued events
 * reach the server only when Stats.syncDispatch runs with ServiceCollector, and the assertions
 * then read StandInServer.statsEvents in upload order. tearDown flushes what is left before
 * clearing the collectors, the proportion config, the server's events and FlurryAgent's recorded
 * events, so the next test sees only its own events.
 */
package com.talnero.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.flurry.android.FlurryAgent;
import com.talnero.aggregationsdk.SHAREitAggregation;
import com.talnero.analytics.collectors.ServiceCollector;
import com.talnero.app.DefaultService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.task.DeviceInfo;
import app.task.crypto.IdHelper;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test because tearDown clears the collectors that Stats.init
        // registered.
        StatsTesting.start(app);
    }

    @After
    public void tearDown() throws Exception {
        // reset dispatches before it clears statsEvents, so events left over from this test cannot
        // show up in the next one.
        StatsTesting.reset(app);
        // FlurryAgent.events is a static list that keeps growing unless it is cleared here.
        FlurryAgent.events.clear();
    }

    @Test
    public void gameEventsAreUploadedWithTheirParamsAndContext() throws Exception {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("coins", "30");
        // The custom event and the level event are only queued here; nothing is sent until the
        // dispatch below.
        SHAREitAggregation.onEvent(app, "shop_buy", properties);
        SHAREitAggregation.gameLevelStart("1-1");

        // The test expects syncDispatch to return true once the queued events have been sent.
        assertTrue(Stats.syncDispatch(app, ServiceCollector.class, "LannerexUpload"));

        // Two events arrive in call order: index 0 is shop_buy and index 1 is the level start.
        assertEquals(2, StandInServer.statsEvents.size());
        JSONObject event = StandInServer.statsEvents.get(0);
        assertEquals("shop_buy", event.getString("name"));
        assertEquals("30", event.getJSONObject("params").getString("coins"));
        assertTrue(event.getLong("session") > 0);
        JSONObject context = event.getJSONObject("context");
        // "app-1" is the app id that StatsTesting.start passed to Stats.init.
        assertEquals("app-1", context.getString("app_id"));
        // The context's user_id is expected to be the device id, not a login id.
        assertEquals(DeviceInfo.getDeviceId(app), context.getString("user_id"));
        assertEquals(app.getPackageName(), context.getString("package"));
        JSONObject level = StandInServer.statsEvents.get(1);
        assertEquals("game_level_start", level.getString("name"));
        assertEquals("1-1", level.getJSONObject("params").getString("level"));
        // only the level event is copied to Flurry
        assertEquals(1, FlurryAgent.events.size());
        // A Flurry entry is expected to be the event name followed by a space, so the prefix check
        // ignores whatever comes after.
        assertTrue(FlurryAgent.events.get(0).startsWith("game_level_start "));
    }

    @Test
    public void initStartsTheBackgroundService() throws Exception {
        // ProportionConfigTask runs on the stats queue: a dispatch waits for it
        Stats.syncDispatch(app, ServiceCollector.class, "wait");
        // getNextStartedService takes the oldest recorded start, which here is the one the init
        // made.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DefaultService.class.getName(), started.getComponent().getClassName());
        assertEquals("Init", started.getStringExtra("HandlerType"));
    }

    @Test
    public void eventsAreSampledByTheConfiguredProportionAndTheDeviceBucket() throws Exception {
        // mConfigEvents maps an event name to a percentage: 0 drops "never" and 100 keeps
        // "always", and "unconfigured" has no entry and is still expected to upload.
        Stats.mConfigEvents.put("never", 0);
        Stats.mConfigEvents.put("always", 100);
        Stats.onEvent(app, "never", new HashMap());
        Stats.onEvent(app, "always", new HashMap());
        Stats.onEvent(app, "unconfigured");
        Stats.onRandomEvent(app, "random", new HashMap());
        Stats.onHighRandomEvent(app, "high_random", new HashMap());

        // Random events upload only when the device bucket is below their threshold. For example,
        // with bucket 7 below HIGH_RANDOM_PERCENT but not below RANDOM_PERCENT, the expected list
        // is [always, unconfigured, high_random].
        int bucket = IdHelper.getBucket();
        StringBuilder expected = new StringBuilder("[always, unconfigured");
        expected.append(bucket < Stats.RANDOM_PERCENT ? ", random" : "");
        expected.append(bucket < Stats.HIGH_RANDOM_PERCENT ? ", high_random" : "");
        // uploadedNames dispatches first, so the comparison covers every event queued above.
        assertEquals(expected + "]", StatsTesting.uploadedNames(app).toString());
    }
}
