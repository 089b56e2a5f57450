package com.talnero.aggregationsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.net.Uri;
import android.os.Looper;

import com.talnero.paysdk.web.SPWebActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The start, as a host app and its game do it (not part of the plain test run): the servers' stand-ins,
 * the app's first use of InitializeProvider, a plain host activity, then the game's calls through
 * SHAREitGameWrapper. The UnityPlayer stand-in prints each message the game gets.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the system creates the manifest's provider when its authority is first used
        app.getContentResolver().getType(Uri.parse("content://com.talnero.aggregationsdk.InitializeProvider"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SHAREitGameWrapper game = new SHAREitGameWrapper("GameObject");

        // login: the player takes the quick login's new account
        game.userLogin(host, "game-secret");
        waitFor(() -> dialog(host, "GameLoginDialogFragment") != null);
        // The first dialog's quick login opens a second dialog; idle lets it be added before it is
        // looked up.
        dialog(host, "GameLoginDialogFragment").getView().findViewById(R.id.quick_login_btn).performClick();
        idle();
        dialog(host, "GameQuickLoginDialogFragment").getView().findViewById(R.id.quick_login_btn).performClick();
        // The one message so far is the login answer.
        waitFor(() -> UnityPlayer.messages.size() == 1);
        System.out.println("isLogin " + game.isLogin() + ", userId " + game.getUserId());

        HashMap<String, String> params = new HashMap<>();
        params.put("level", "1");
        game.onEvent(host, "level_up", params);
        game.gameStart();
        game.gameLevelStart("1");

        // ads: a readiness check loads when nothing is cached
        waitFor(() -> game.isInterstitialAdReady("adcolony_itl"));
        game.showInterstitialAd("adcolony_itl");
        // 3 = the login answer plus the interstitial's two show messages.
        waitFor(() -> UnityPlayer.messages.size() == 3);
        game.loadRewardedAdForShow("adcolony_rwd");
        waitFor(() -> game.isRewardedAdReady("adcolony_rwd"));
        game.showRewardedAd("adcolony_rwd");
        // 7 = 3 before, plus the load answer and the rewarded's three show messages.
        waitFor(() -> UnityPlayer.messages.size() == 7);
        game.showBanner("adcolony_banner", 2);
        game.gameLevelEnd("1");
        game.gameEnd();

        // pay: the cashier opens; the player leaves it with the back key
        HashMap<String, String> order = new HashMap<>();
        String[] pairs = {"merchantId", "m1", "orderId", "order-1", "totalAmount", "10.50", "currency", "INR",
                "subject", "gems", "custId", "c1", "token", "t1", "countryCode", "IN"};
        for (int i = 0; i < pairs.length; i += 2) {
            order.put(pairs[i], pairs[i + 1]);
        }
        // Moves the clock past the pay repeat gate, as in the wrapper test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        game.startPayActivity(host, order);
        Robolectric.buildActivity(SPWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().onBackPressed();
        // The eighth message is the pay result.
        waitFor(() -> UnityPlayer.messages.size() == 8);
    }

    private static DialogFragment dialog(Activity host, String tag) {
        return (DialogFragment) host.getFragmentManager().findFragmentByTag(tag);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run with the wall clock's while waiting. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms: about 10 s of both wall and looper time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
