/*
 * Tests the periodic upload that Stats sets up through DefaultService and ActionReceiver. Stats
 * init starts DefaultService with HandlerType "Init". Running that service sets an RTC_WAKEUP
 * alarm, and when the alarm's intent reaches ActionReceiver, the receiver starts DefaultService
 * again with HandlerType "LannerexUpload", which sends queued events to StandInServer. The
 * receiver throttles through LannerexSettings' last broadcast time, so a second alarm within three
 * hours starts nothing. Robolectric neither runs started services nor fires alarms, so the tests
 * play those steps by hand.
 */
package com.talnero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.talnero.analytics.Stats;
import com.talnero.analytics.StatsTesting;
import com.talnero.analytics.collectors.ServiceCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import app.lannerex.LannerexSettings;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LannerexUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly initialised Stats, and tearDown resets it again.
        StatsTesting.start(app);
    }

    @After
    public void tearDown() throws Exception {
        StatsTesting.reset(app);
    }

    @Test
    public void alarmDeliversAnUploadThroughTheService() throws Exception {
        // the stats queue has run ProportionConfigTask, which started the service: play the system's part
        Stats.syncDispatch(app, ServiceCollector.class, "wait");
        // This is the start request made by ProportionConfigTask, carrying HandlerType "Init".
        Intent init = shadowOf(app).getNextStartedService();
        // create() and startCommand(0, 1) run onCreate and then onStartCommand with no flags and
        // start id 1, as the system would.
        Robolectric.buildService(DefaultService.class, init).create().startCommand(0, 1);

        // nextAlarm polls, so the alarm may be set some time after startCommand returns.
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger must lie more than nine hours ahead: 9 × 3600 × 1000 = 32,400,000 ms past
        // now.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 9 * 3600 * 1000L);
        // the system fires the alarm at the receiver and starts the service the receiver asks for
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Exactly one manifest receiver must match the alarm's saved intent, which shows the
        // broadcast would be delivered.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(fired, 0).size());
        // onReceive is called directly with the fired intent, standing in for the system
        // delivering the broadcast.
        new ActionReceiver().onReceive(app, fired);

        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals("LannerexUpload", upload.getStringExtra("HandlerType"));
        // resolveService shows the upload intent matches a service declared in the manifest.
        assertNotNull(app.getPackageManager().resolveService(upload, 0));
        // The event is queued after the alarm so that it is the first thing the upload sends.
        Stats.onEvent(app, "after_alarm");
        Robolectric.buildService(DefaultService.class, upload).create().startCommand(0, 1);
        // The test polls for up to five seconds (100 × 50 ms) rather than assuming the upload is
        // done when startCommand returns.
        for (int i = 0; i < 100 && StandInServer.statsEvents.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("after_alarm", StandInServer.statsEvents.get(0).getString("name"));
    }

    @Test
    public void uploadStartsAtMostOnceInThreeHours() {
        Stats.syncDispatch(app, ServiceCollector.class, "wait");
        // The Init start is cleared so that only the receiver's starts are counted below.
        shadowOf(app).clearStartedServices();
        new ActionReceiver().onReceive(app, new Intent("com.talnero.lannerex.action.LANNEREX_ALARM"));
        assertEquals("LannerexUpload", shadowOf(app).getNextStartedService().getStringExtra("HandlerType"));

        new ActionReceiver().onReceive(app, new Intent("com.talnero.lannerex.action.LANNEREX_ALARM"));
        // A second alarm inside the three-hour window starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // Moving the last broadcast 3 h + 1 ms back (10,800,001 ms) puts it just outside the
        // window, so the next alarm starts an upload again.
        LannerexSettings.setLastBroadcastTime(System.currentTimeMillis() - 3 * 3600 * 1000L - 1);
        new ActionReceiver().onReceive(app, new Intent("com.talnero.lannerex.action.LANNEREX_ALARM"));
        assertEquals("LannerexUpload", shadowOf(app).getNextStartedService().getStringExtra("HandlerType"));
    }

    /**
     * Polls the shadow AlarmManager up to 100 times, 50 ms apart, and fails after about five
     * seconds with no alarm.
     */
    private ShadowAlarmManager.ScheduledAlarm nextAlarm() throws InterruptedException {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < 100; i++) {
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            if (alarm != null) {
                return alarm;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no alarm set");
    }
}
