/*
 * Drives the game login end to end. Each test sets AppContext, starts StandInServer, builds a
 * blank Activity and opens login through GameLoginHelper.userLogin, then fills in and clicks the
 * dialogs' own views. waitFor runs the main looper until the server's answer has been handled. The
 * completion listener records each result as "userId/userName/avatarUrl". Accounts made directly
 * through LoginApi play users that already exist. tearDown dismisses any login dialog still open,
 * logs out, resets the helper's login flag and clears AppContext, so the next test starts logged
 * out with no dialog showing.
 */
package com.talnero.logindialog.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnero.aggregationsdk.SHAREitAggregation;
import com.talnero.gamecommon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.context.AppContext;
import app.login.api.LoginApi;
import standin.StandInServer;

/** The game login, driven through SHAREitAggregation/GameLoginHelper and the dialogs' own views against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameLoginHelperTest {
    /**
     * The question and answer are sent as the tip JSON when registerOnServer creates a user.
     */
    private static final String TIP = "{\"question\":\"What's my father's name?\",\"answer\":\"Bob\"}";

    private final List<String> results = new ArrayList<>();
    /**
     * For a user named u1a2b3c4d with no avatar, the entry reads "<userId>/u1a2b3c4d/"; the
     * trailing slash comes from the empty avatar URL.
     */
    private final GameLoginHelper.OnLoginCompleteListener listener = (userId, userName, avatarUrl) ->
            results.add(userId + "/" + userName + "/" + avatarUrl);
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppContext.set(RuntimeEnvironment.getApplication());
        StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // activity is null if setUp failed before building it, and dialog() would then throw.
        if (activity != null && dialog("GameLoginDialogFragment") != null) {
            dialog("GameLoginDialogFragment").dismiss();
            // The looper runs so the dismissal completes before logout.
            idle();
        }
        GameLoginHelper.getInstance().logout();
        GameLoginHelper.getInstance().resetLoginFlag();
        AppContext.set(null);
    }

    @Test
    public void userLoginGetsATokenShowsTheDialogAndLogsInWithUsernameAndPassword() throws Exception {
        // Counting before the call shows that opening the dialog costs exactly one login-server
        // request, the token fetch.
        long requests = loginRequests();
        SHAREitAggregation.userLogin(activity, "secret", listener);
        waitFor(() -> dialog("GameLoginDialogFragment") != null);
        assertEquals(requests + 1, loginRequests());
        assertNotEquals("", GameSettingsStore.getValidToken());
        String name = newName();
        // registerOnServer reuses the token the helper has just saved, because getValidToken is no
        // longer empty.
        String userId = registerOnServer(name, "abc123", TIP, "");
        List<String> second = new ArrayList<>();
        // A second userLogin while the first is still open must never call its own listener, as
        // the check on second below confirms.
        GameLoginHelper.getInstance().userLogin(activity, "app", "secret", (id, n, a) -> second.add(id));

        View login = dialog("GameLoginDialogFragment").getView();
        type(login, R.id.username_edit, name);
        type(login, R.id.password_edit, "abc123");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> !results.isEmpty());

        assertEquals(userId + "/" + name + "/", results.get(0));
        assertTrue("one login at a time", second.isEmpty());
        // A successful login removes the dialog.
        assertNull(dialog("GameLoginDialogFragment"));
        assertTrue(GameLoginHelper.getInstance().isLogin());
        assertEquals(userId, GameLoginHelper.getInstance().getUserId());

        // Logged in: the stored user comes back at once, with no dialog and no request.
        requests = loginRequests();
        // Once logged in, the listener is called before userLogin returns, so results has two
        // entries with no waiting and no new request.
        GameLoginHelper.getInstance().userLogin(activity, "app", "secret", listener);
        assertEquals(2, results.size());
        assertEquals(results.get(0), results.get(1));
        assertEquals(requests, loginRequests());

        // Here logout returns true because a user was logged in.
        assertTrue(GameLoginHelper.getInstance().logout());
        assertFalse(GameLoginHelper.getInstance().isLogin());
    }

    @Test
    public void loginInputIsCheckedBeforeSendingAndTheServersMessageIsShown() throws Exception {
        String name = newName();
        registerOnServer(name, "abc123", TIP, "");
        startLogin();
        View login = dialog("GameLoginDialogFragment").getView();
        long requests = loginRequests();

        // An empty username is rejected in the dialog with a toast.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Username cannot be empty", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username_edit, name);
        // "abcdef" has no digit, so it fails the letters-and-numbers rule, and neither rejection
        // sends a request.
        type(login, R.id.password_edit, "abcdef");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Password must contain letters and numbers", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, loginRequests());

        // A well-formed but wrong password reaches the server, its message is shown as a toast,
        // and the dialog stays open.
        type(login, R.id.password_edit, "abc124");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(dialog("GameLoginDialogFragment"));

        // Offline, a click sends nothing.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click must send nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(login, R.id.password_edit, "abc123");
        requests = loginRequests();
        login.findViewById(R.id.login_btn).performClick();
        // The sleep and idle give any background work time to post, so a zero request count means
        // nothing was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, loginRequests());
        assertTrue(results.isEmpty());
    }

    @Test
    public void quickLoginRegistersTheShownAccountAndGetsNewOneWhenTheNameIsTaken() throws Exception {
        startLogin();
        dialog("GameLoginDialogFragment").getView().findViewById(R.id.quick_login_btn).performClick();
        idle();
        View quick = dialog("GameQuickLoginDialogFragment").getView();
        TextView username = quick.findViewById(R.id.username_text);
        String taken = username.getText().toString();
        // Registering the shown name on the server makes it taken before the player confirms it.
        registerOnServer(taken, "abc123", "", "");

        quick.findViewById(R.id.quick_login_btn).performClick();
        // When the name is taken, the dialog replaces it with a new name rather than logging in.
        waitFor(() -> !taken.equals(username.getText().toString()));
        assertEquals("Username already exists , please try again!", ShadowToast.getTextOfLatestToast());
        String generated = username.getText().toString();
        String password = ((TextView) quick.findViewById(R.id.password_text)).getText().toString();

        quick.findViewById(R.id.quick_login_btn).performClick();
        waitFor(() -> !results.isEmpty());
        // Element 1 of the split entry is the user name.
        assertEquals(generated, results.get(0).split("/")[1]);
        assertNull(dialog("GameLoginDialogFragment"));
        // Logging in with the password the dialog showed returns the same user id, so the shown
        // pair is the real account.
        assertEquals(GameLoginHelper.getInstance().getUserId(),
                LoginApi.login("1", generated, password).getData().getUserId());

        // The quick-login dialog stays to save a screenshot; storage denied, it asks the user to keep the account.
        dialog("GameQuickLoginDialogFragment").onRequestPermissionsResult(10001,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        // After storage is denied, the quick-login button is disabled.
        assertFalse(quick.findViewById(R.id.quick_login_btn).isEnabled());
    }

    @Test
    public void registerWithASecurityQuestionThenResetThePasswordByUsernameAndByEmail() throws Exception {
        String name = newName();
        // Deriving the email from the unique name keeps it unused on the server.
        String email = name + "@mail.example";
        startLogin();
        dialog("GameLoginDialogFragment").getView().findViewById(R.id.register_btn).performClick();
        idle();
        View register = dialog("GameRegisterDialogFragment").getView();
        type(register, R.id.username_edit, name);
        type(register, R.id.password_edit, "abc123");
        type(register, R.id.confirm_password_edit, "abc123");
        // Row 1 of the question list is chosen, and the reset steps below pick the same row.
        pick(register, R.id.question_line, R.id.question_pop, 1);
        type(register, R.id.answer_edit, "Bob");
        type(register, R.id.email_edit, email);
        register.findViewById(R.id.register_btn).performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals(name, results.get(0).split("/")[1]);
        assertNull(dialog("GameLoginDialogFragment"));
        assertNull(dialog("GameRegisterDialogFragment"));
        // The answer and the contact data stay out of the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every log message is checked for the security answer and the email.
            assertFalse(item.msg, item.msg.contains("Bob") || item.msg.contains(email));
        }

        // Logging out and resetting the flag makes userLogin show the dialog again instead of
        // returning the stored user.
        GameLoginHelper.getInstance().logout();
        GameLoginHelper.getInstance().resetLoginFlag();
        startLogin();
        View reset = openReset();
        type(reset, R.id.find_way_edit, name);
        pick(reset, R.id.question_line, R.id.question_pop, 1);
        // "Tom" does not match the registered answer "Bob", so the server refuses the reset.
        type(reset, R.id.answer_edit, "Tom");
        type(reset, R.id.password_edit, "xyz789");
        type(reset, R.id.confirm_password_edit, "xyz789");
        reset.findViewById(R.id.reset_btn).performClick();
        waitFor(() -> "Wrong tip answer".equals(ShadowToast.getTextOfLatestToast()));

        type(reset, R.id.answer_edit, "Bob");
        reset.findViewById(R.id.reset_btn).performClick();
        waitFor(() -> dialog("GameResetPwdDialogFragment") == null);
        assertEquals("Find password success", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password proves the reset reached the server.
        assertEquals(name, LoginApi.login("1", name, "xyz789").getData().getUsername());

        reset = openReset();
        // Choosing row 1 of the find-way list switches the field to email input, as the input-type
        // check shows.
        pick(reset, R.id.find_way_line, R.id.find_way_pop, 1);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ((TextView) reset.findViewById(R.id.find_way_edit)).getInputType());
        type(reset, R.id.find_way_edit, email);
        pick(reset, R.id.question_line, R.id.question_pop, 1);
        type(reset, R.id.answer_edit, "Bob");
        type(reset, R.id.password_edit, "pqr456");
        type(reset, R.id.confirm_password_edit, "pqr456");
        reset.findViewById(R.id.reset_btn).performClick();
        waitFor(() -> dialog("GameResetPwdDialogFragment") == null);
        assertEquals(name, LoginApi.login("1", name, "pqr456").getData().getUsername());
    }

    @Test
    public void gameStartAndEndRecordThePlayTime() {
        GameLoginHelper.getInstance().gameStart();
        long start = GameSettingsStore.getInterval();
        // gameStart stores a positive value that getInterval reads back; gameEnd is called without
        // a check of its own.
        assertTrue(start > 0);
        GameLoginHelper.getInstance().gameEnd();
    }

    /** Requests the login server got (other servers may be called by the stats code meanwhile). */
    private static long loginRequests() {
        // Only request lines naming the login host between spaces are counted, so calls from stats
        // code running at the same time do not change the count.
        return StandInServer.requests.stream().filter(r -> r.contains(" api.games.example ")).count();
    }

    private static String newName() {
        // "u" plus eight characters of a random UUID gives a nine-character name that is new on
        // each run.
        return "u" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A user made on the server with the client's own API, as another device would. */
    private static String registerOnServer(String name, String password, String tip, String email) throws Exception {
        if (GameSettingsStore.getValidToken().isEmpty()) {
            // The fetched token is saved with a lifetime of 7200 seconds, two hours.
            GameSettingsStore.saveToken(LoginApi.getAccessToken("app", "secret").getData().getAccessToken(), 7200);
        }
        // The empty strings leave the unused register fields blank, and the new user's id is
        // returned.
        return LoginApi.register("1", name, password, tip, "", email).getData().getUserId();
    }

    private void startLogin() throws Exception {
        GameLoginHelper.getInstance().userLogin(activity, "app", "secret", listener);
        waitFor(() -> dialog("GameLoginDialogFragment") != null);
    }

    private View openReset() throws Exception {
        dialog("GameLoginDialogFragment").getView().findViewById(R.id.reset_pwd_text).performClick();
        idle();
        return dialog("GameResetPwdDialogFragment").getView();
    }

    /** Opens the popup list above the given container and picks a row, as a tap would. */
    private static void pick(View root, int lineId, int popId, int position) {
        View pop = root.findViewById(popId);
        // A click on the line shows the popup, and clicking a row must hide it again.
        root.findViewById(lineId).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        ListView list = pop.findViewById(R.id.my_listview);
        // The row is both the position and the id, with no child view.
        list.performItemClick(null, position, position);
        assertEquals(View.GONE, pop.getVisibility());
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private DialogFragment dialog(String tag) {
        DialogFragment d = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // A fragment that is being removed counts as gone, because dismissal finishes only after
        // the looper runs.
        return d == null || d.isRemoving() ? null : d;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the looper before each check, for up to 500 tries 20 ms apart (about ten seconds plus
     * idling), then fails.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
