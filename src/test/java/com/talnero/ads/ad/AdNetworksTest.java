package com.talnero.ads.ad;

import static com.talnero.ads.ad.AdsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.proxy.AdSource;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.talnero.ads.base.AdException;
import com.talnero.ads.openapi.ShareItAdSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Audience Network, Fyber and IronSource ads through the public entries, on their stand-in SDKs and
 * their layers in the stand-in cloud config (the app that loads full-screen ads only when asked); the
 * first of two loaded units of AdColony or Fyber shown with its own callbacks, and two IronSource units loading at once.
 * Statics outlive a test class: IronSource's full-screen layers are only in this app, as its loaders
 * give the SDK's one listener to the loader that loads first in the process.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    /**
     * Every unit whose cached ads are cleared before and after each test, since the engine's cache
     * is static.
     */
    private static final String[] UNITS = {"fb_itl", "fb_rwd", "fb_banner", "fb_nbanner", "fyber_itl", "fyber_rwd",
            "fyber_banner", "ironsource_itl", "ironsource_rwd", "ironsource_banner", "adcolony_rwd", "adcolony2_rwd",
            "fyber2_itl", "fyber2_rwd", "ironsource2_itl"};

    /** The callbacks: "method lastArgument" (an error as its code), a loaded ad as its AdWrapper. */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @After
    public void resetStatics() {
        AdsTesting.clearCachedAds(Arrays.asList(UNITS));
        BannerAd.hiddenBannerAd();
        // Runs whatever the hide posted to the main thread before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The no-fill switches are static, so each goes back to off.
        AudienceNetworkAds.noFill = false;
        InneractiveAdManager.noFill = false;
        IronSource.noFill = false;
        AdsTesting.resetAds();
    }

    @Test
    public void facebookBannersShowItsRewardedRewardsAndANoFillIs1001() throws Exception {
        initAds();
        assertTrue(AdSource.FACEBOOK.initSucceeded);
        // Audience Network's banner puts its AdView straight into the parent.
        assertTrue(showsBanner("fb_banner") instanceof AdView);
        // the native banner's ad is no view: what the banner shows is its rendered view
        showsBanner("fb_nbanner");

        loadAndShowRewarded("fb_rwd");
        assertEquals("[onAdImpression fb, onAdRewarded fb, onAdClosed true]", events.toString());

        AudienceNetworkAds.noFill = true;
        // Audience Network's no fill comes out as 1001, while Fyber's below comes out as 0.
        assertEquals("onAdError 1001", noFillError("fb_itl"));
    }

    @Test
    public void fyberBannerShowsItsRewardedRewardsAndANoFillIs0() throws Exception {
        initAds();
        assertEquals(1, ((ViewGroup) showsBanner("fyber_banner")).getChildCount());

        loadAndShowRewarded("fyber_rwd");
        assertEquals("[onAdImpression fyber, onAdRewarded fyber, onAdClosed true]", events.toString());

        InneractiveAdManager.noFill = true;
        assertEquals("onAdError 0", noFillError("fyber_itl"));
    }

    @Test
    public void ironSourceStartsWithItsAppKeyForTheBannerThenRewardsAndANoFillIs1001() throws Exception {
        initAds();
        // The banner starts the SDK with the config's app key; that needs the app's activity.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(showsBanner("ironsource_banner") instanceof IronSourceBannerLayout);

        loadAndShowRewarded("ironsource_rwd");
        assertEquals("[onAdImpression ironsource, onAdRewarded ironsource, onAdClosed true]", events.toString());

        IronSource.noFill = true;
        assertEquals("onAdError 1001", noFillError("ironsource_itl"));
    }

    @Test
    public void theFirstOfTwoLoadedUnitsOfANetworkShowsWithItsOwnCallbacks() throws Exception {
        initAds();
        assertEquals("[impression adcolony_rwd adcolony, rewarded, closed true]", showFirstOfTwo("adcolony_rwd", false));
        assertEquals("[impression fyber_itl fyber, closed false]", showFirstOfTwo("fyber_itl", true));
        assertEquals("[impression fyber_rwd fyber, rewarded, closed true]", showFirstOfTwo("fyber_rwd", false));
    }

    @Test
    public void twoIronSourceUnitsLoadingAtOnceEachGetTheirOwnAd() throws Exception {
        initAds();
        Robolectric.buildActivity(Activity.class).setup();
        List<Object> loaded = new CopyOnWriteArrayList<>();
        List<Object> loaded2 = new CopyOnWriteArrayList<>();
        InterstitialAd.loadAd("ironsource_itl", AdsTesting.loadListener(loaded));
        InterstitialAd.loadAd("ironsource2_itl", AdsTesting.loadListener(loaded2));
        // both placements start loading before the main thread hands over the first result
        long end = System.currentTimeMillis() + 10000;
        // One log line per unit starting with this prefix; the 10 s limit is asserted on each
        // pass.
        while (ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("#load placementId = ironsource-itl")).count() < 2) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // Each listener ends with exactly one ad, not both or none.
        waitFor(() -> loaded.size() == 1 && loaded2.size() == 1);

        List<String> shown = new CopyOnWriteArrayList<>();
        InterstitialAd.showAd((AdWrapper) loaded.get(0), AdsTesting.showListener(shown));
        InterstitialAd.showAd((AdWrapper) loaded2.get(0), AdsTesting.showListener(shown));
        // Four callbacks, an impression and a close for each ad, in show order.
        waitFor(() -> shown.size() == 4);
        assertEquals("[impression ironsource_itl ironsource, closed false, impression ironsource2_itl ironsource, closed false]",
                shown.toString());
    }

    /**
     * Loads the unit, then its second unit ("2" after the network: a pos_id matches each unit id that holds it),
     * shows the first by its wrapper and returns its callbacks.
     */
    private static String showFirstOfTwo(String unit, boolean interstitial) throws Exception {
        List<Object> loaded = new CopyOnWriteArrayList<>();
        List<String> shown = new CopyOnWriteArrayList<>();
        // The second unit puts "2" before the underscore, e.g. "adcolony_rwd" becomes
        // "adcolony2_rwd"; every unit here has a single underscore.
        for (String load : new String[]{unit, unit.replace("_", "2_")}) {
            if (interstitial) {
                InterstitialAd.loadAd(load, AdsTesting.loadListener(loaded));
            } else {
                RewardedAd.loadAd(load, AdsTesting.loadListener(loaded));
            }
            // The count is cumulative: 1 after the first unit, 2 after the second.
            waitFor(() -> loaded.size() == (load.equals(unit) ? 1 : 2));
        }
        if (interstitial) {
            InterstitialAd.showAd((AdWrapper) loaded.get(0), AdsTesting.showListener(shown));
        } else {
            RewardedAd.showAd((AdWrapper) loaded.get(0), AdsTesting.showListener(shown));
        }
        // An interstitial gives impression and close (2); a rewarded ad adds the reward (3).
        waitFor(() -> shown.size() == (interstitial ? 2 : 3));
        return shown.toString();
    }

    private void initAds() throws Exception {
        // Cleared before init as well, since an ad cached by another test class would otherwise be
        // handed over at once.
        AdsTesting.clearCachedAds(Arrays.asList(UNITS));
        AdsTesting.initAds("ads-manual-app", new ShareItAdSettings.Builder());
    }

    /** Shows the unit's banner in a view group of the caller's and returns the view it got. */
    private static Object showsBanner(String unit) throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BannerAd.showBanner(unit, parent);
        waitFor(() -> parent.getChildCount() == 1);
        return parent.getChildAt(0);
    }

    private void loadAndShowRewarded(String unit) throws Exception {
        RewardedAd.loadAd(unit, recorder(IAdLoadListener.class));
        waitFor(() -> !events.isEmpty());
        // The wrapper is taken out, so the three events waited for are the show callbacks alone.
        RewardedAd.showAd((AdWrapper) events.remove(0), recorder(IAdShowListener.class));
        waitFor(() -> events.size() == 3);
    }

    private Object noFillError(String interstitialUnit) throws Exception {
        // Cleared so that the first event is this load's callback.
        events.clear();
        InterstitialAd.loadAd(interstitialUnit, recorder(IAdLoadListener.class));
        waitFor(() -> !events.isEmpty());
        return events.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Listener calls are recorded in events, and Object's methods are answered here instead:
        // they are not callbacks, and toString has no arguments (args is null).
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            Object last = args[args.length - 1];
            // A wrapper is kept as itself; other calls become "method lastArgument", e.g.
            // "onAdClosed true" or "onAdError 1001".
            events.add(last instanceof AdWrapper ? last
                    : method.getName() + " " + (last instanceof AdException ? ((AdException) last).getCode() : last));
            return null;
        });
    }
}
