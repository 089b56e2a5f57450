/*
 * Robolectric tests of CloudManager's config sync against StandInServer. A sync shows up as one
 * recorded POST to the config path and fills the cache that CloudConfig and AdColonyHelper read.
 * The tests also check that the saved config survives a restart, that a refused pull leaves the
 * cache as it was, and that no sync runs while the cached config is fresh. Each test picks its
 * case through AppInfo.appId.
 */
package app.cloud.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ad.lib.util.AppInfo;
import app.cloud.util.Prefs;
import app.context.AppContext;

import com.talnero.ads.loader.helper.AdColonyHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CloudManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // started inside a test: a TLS server made before Robolectric installs its providers
        // (@BeforeClass) resets the handshakes
        StandInServer.start();
        // The context and app id are set before init, which runs with them.
        app = RuntimeEnvironment.getApplication();
        AppContext.set(app);
        AppInfo.appId = "test-app";
        CloudManager.getInstance().init(app);
        // the cache loads on a background task, as at start
        while (CloudManager.getInstance().cache.getCache() == null) {
            // Polls every 5 ms until the background load has produced a cache.
            Thread.sleep(5);
        }
    }

    @After
    public void tearDown() {
        // Cleared so the next test starts with an empty app id and no context.
        AppInfo.appId = "";
        AppContext.set(null);
    }

    private static int configRequests() {
        // Tests compare before and after counts, so requests recorded by earlier setup do not
        // affect them.
        int n = 0;
        for (String request : StandInServer.requests) {
            n += request.equals("POST config.example /omc") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void appInitSyncFillsTheCacheAndServesTheLayer() throws Exception {
        // The count is taken after setUp's init, so the one extra request belongs to syncPortal.
        int before = configRequests();
        assertFalse(CloudConfig.hasCachedGameAd());

        assertTrue(CloudManager.getInstance().syncPortal(app, "app_init"));

        assertEquals(before + 1, configRequests());
        JSONObject layer = new JSONObject(CloudConfig.getLayerItemJson("ad:layer_adcolony_rwd"));
        assertEquals("adcolony_rwd", layer.getString("pos_id"));
        assertEquals("adcolony-zone-rwd", layer.getJSONArray("network_config").getJSONObject(0).getString("identity"));
        assertEquals("adcolony-test-app", CloudConfig.getAppKey("AdColony"));
        // The joined zone ids show all three AdColony zones from the synced config.
        assertEquals("adcolony-zone-itl,adcolony-zone-rwd,adcolony-zone-banner", AdColonyHelper.getZoneIds());
        // the next start serves the saved config before any sync
        CloudManager.getInstance().init(app);
        while (CloudManager.getInstance().cache.getCache() == null) {
            Thread.sleep(5);
        }
        // Version 1 is read back from the saved config after the reload.
        assertEquals("1", CloudConfig.getConfigVersion());
    }

    @Test
    public void aLayerWithoutItsPosIdOrNetworksIsSkipped() throws Exception {
        // its first layer has an ad type alone
        AppInfo.appId = "ads-partial-app";

        assertTrue(CloudManager.getInstance().syncPortal(app, "app_init"));

        // The layer left without its pos id or networks drops its zone, so only the itl and banner
        // zones remain.
        assertEquals("adcolony-zone-itl,adcolony-zone-banner", AdColonyHelper.getZoneIds());
        assertTrue(CloudConfig.containsLayerPosId(app, "ad:layer_adcolony_itl"));
        assertEquals("adcolony_itl", new JSONObject(CloudConfig.getLayerItemJson("ad:layer_adcolony_itl")).getString("pos_id"));
        // isAdEnabled is false for ad_expired with this app's config.
        assertFalse(CloudConfig.isAdEnabled(app, "ad_expired"));
    }

    @Test
    public void refusedPullKeepsTheCachedConfig() {
        assertTrue(CloudManager.getInstance().syncPortal(app, "app_init"));
        // With this app id the pull is refused. The third argument, true, makes syncPortal send a
        // request even right after a sync, as the count below shows.
        AppInfo.appId = "unknown-app";
        int before = configRequests();

        assertFalse(CloudManager.getInstance().syncPortal(app, "app_init", true));

        assertEquals(before + 1, configRequests());
        // The previous sync's version and layer remain after the refusal.
        assertEquals("1", CloudConfig.getConfigVersion());
        assertTrue(CloudConfig.containsLayerPosId(app, "ad:layer_adcolony_itl"));
    }

    @Test
    public void freshCacheSkipsTheSyncUntilTheUpdateIntervalHasPassed() {
        assertTrue(CloudManager.getInstance().syncPortal(app, "app_init"));
        int after = configRequests();

        // A second sync right after the first returns false and sends no request.
        assertFalse(CloudManager.getInstance().syncPortal(app, "app_init"));
        assertEquals(after, configRequests());

        // a new start with the config still fresh: the sync at once, while the cache loads, skips too
        CloudManager.getInstance().init(app);
        assertFalse(CloudManager.getInstance().syncPortal(app, "app_init"));
        assertEquals(after, configRequests());

        // Backdating cache_data_time by 1801 s puts it past the update interval, so the sync runs
        // and adds exactly one request.
        new Prefs(app).putLong("cache_data_time", System.currentTimeMillis() - 1801 * 1000L);
        assertTrue(CloudManager.getInstance().syncPortal(app, "app_init"));
        assertEquals(after + 1, configRequests());
    }
}
