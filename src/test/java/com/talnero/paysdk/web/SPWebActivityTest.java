/*
 * Runs the cashier end to end. setUp clears the SDK's static state, chooses the Test build type,
 * initialises SPPayService with a listener that records event keys, and makes a plain host
 * activity. startPay and open launch SPWebActivity from that host. bridge then calls the page's
 * SPBridge interface the way the script does and idles the main looper. Native answers come back
 * either as bridge's return value or as the last javascript: url loaded, read with lastLoaded.
 * Payment results reach the callback, which records each as "code orderId message extra".
 */
package com.talnero.paysdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnero.paysdk.R;
import com.talnero.paysdk.base.activity.ActivityTracker;
import com.talnero.paysdk.base.activity.SPBridgeActivity;
import com.talnero.paysdk.pay.entry.SPBuildType;
import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.pay.entry.SPPayCallback;
import com.talnero.paysdk.pay.entry.SPPayService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.assertion.Logger;
import app.context.AppContext;
import app.pay.dialog.TipDialogFragment;
import app.pay.storage.PayDatabase;
import app.pay.upload.PaySessionManager;
import app.store.PrefsStore;
import app.task.crypto.HashUtils;

/**
 * The cashier as the merchant starts it: SPPayService opens SPWebActivity, and the test plays the
 * page by calling its SPBridge as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class SPWebActivityTest {
    /**
     * The cashier url the Test build type loads; in Prod a different url is loaded.
     */
    private static final String CASHIER_TEST = "https://cashier-uat.example/index.html#/";

    /**
     * One entry per callback call, for example "10001 o1 unpaid x1". Tests check that each payment
     * reports exactly one entry.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Only the keys of the events the SDK reports through the listener given to init, such as
     * game_paymentstart.
     */
    private final List<String> gameEvents = new ArrayList<>();
    private final SPPayCallback callback = (code, orderId, message, extra) ->
            results.add(code + " " + orderId + " " + message + " " + extra);
    /**
     * The activity that starts each payment; the cashier's start intent is read back from its
     * shadow.
     */
    private Activity host;

    /** Clears the process-wide state of the pay SDK, as a new process would have it. */
    public static void resetPayState() throws Exception {
        AppContext.set(null);
        // Private statics are cleared by name through setStatic, so renaming any of these fields
        // breaks every test here.
        setStatic(PrefsStore.class, "store", null);
        setStatic(PayDatabase.class, "instance", null);
        setStatic(SPPayService.class, "mLastClickTime", 0L);
        // This flag belongs to the singleton instance rather than being static, so it is set on
        // getInstance().
        Field initialized = PaySessionManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(PaySessionManager.getInstance(), false);
        PaySessionManager.getInstance().getSessions().clear();
        Field activities = ActivityTracker.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((android.util.SparseArray<?>) activities.get(null)).clear();
        SingletonStorage.getInstance().getStorage().clear();
        // Cleared so that a handler installed during one test does not outlive it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Logger.setLevel(Log.INFO); // the build type sets it
    }

    /**
     * Passing null as the receiver works only for static fields. A wrong name throws
     * NoSuchFieldException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        // Reset before each test as well as after, so state left by another test class cannot leak
        // in.
        resetPayState();
        SPPayService.setBuildType(SPBuildType.Test);
        SPPayService.init(RuntimeEnvironment.getApplication(), "game-1",
                (context, key, args) -> gameEvents.add(key));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The clock starts near 0 here; a device has been up for longer than the repeat gate.
        idleFor(31);
    }

    @After
    public void tearDown() throws Exception {
        SPPayService.setBuildType(SPBuildType.Prod);
        resetPayState();
    }

    /**
     * Advances Robolectric's main-looper clock and runs tasks that fall due. The repeat gate on
     * starts goes by this clock, which is why tests call idleFor(31) before starting again.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * A valid order. Its extra "x1" comes back as the last field of every recorded result.
     */
    private static SPMerchantParam.Builder order() {
        return new SPMerchantParam.Builder().setMerchantId("m1").setOrderId("o1").setAmount("10.50")
                .setCurrency("INR").setSubject("gems").setCustId("c1").setToken("t1").setCountryCode("IN")
                .setExtra("x1");
    }

    private SPWebActivity startPay(SPMerchantParam param) {
        new SPPayService().startPayActivity(host, param, callback);
        return open();
    }

    private SPWebActivity open() {
        // Takes the next intent started by the host and clears it from the queue, so each started
        // activity can be opened just once.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SPWebActivity.class, intent).setup().get();
    }

    /** What the page does: window.SPBridge.invokeNative("shareitpay://[service,action,callback,params]"). */
    private static String bridge(SPWebActivity page, String service, String action, String callbackName, Object params)
            throws Exception {
        // page.webView is reached directly; "SPBridge" is the name the page's script uses.
        Object jsInterface = shadowOf(page.webView).getJavascriptInterface("SPBridge");
        // Found by reflection, so the call also works when the interface class is not public.
        Method invokeNative = jsInterface.getClass().getMethod("invokeNative", String.class);
        invokeNative.setAccessible(true);
        String call = new JSONArray().put(service).put(action).put(callbackName).put(params).toString();
        String ret = (String) invokeNative.invoke(jsInterface, "shareitpay://" + call);
        // Runs the work the bridge posts, such as loadUrl callbacks, finish and dialogs, before
        // the caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    /** What the WebView does when the page has loaded (Robolectric's WebView fetches nothing). */
    private static void loadPage(SPWebActivity page) {
        // Plays the start and finish of a page load; the page drops its back-key listener when a
        // new page loads.
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, CASHIER_TEST, null);
        client.onPageFinished(page.webView, CASHIER_TEST);
    }

    private static String lastLoaded(SPWebActivity page) {
        // Includes javascript: calls, so right after a bridge call this holds the reply sent to
        // the named callback.
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void unpaidPaymentRunsFromStartThroughTheBridgeToOneResult() throws Exception {
        SPWebActivity page = startPay(order().build());
        assertEquals(CASHIER_TEST, lastLoaded(page));
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // Without a style param in the url the title bar stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.common_titlebar).getVisibility());

        // The key "spall" asks for the whole order, which is sent to onOrder as one JSON object.
        bridge(page, "snow", "getContext", "onOrder", new JSONObject().put("key", "spall"));
        String js = lastLoaded(page);
        assertTrue(js, js.startsWith("javascript:onOrder({"));
        // Drops "javascript:onOrder(" and the closing ")" so that only the JSON argument is
        // parsed.
        JSONObject sent = new JSONObject(js.substring("javascript:onOrder(".length(), js.length() - 1));
        assertEquals("o1", sent.getString("orderId"));
        assertEquals("10.50", sent.getString("totalAmount"));

        // The page's result, code 2 with "unpaid", reports nothing yet; the result is given to the
        // merchant only when the cashier closes.
        bridge(page, "payment", "notifyPayuResult", "onNotified", new JSONObject().put("code", 2)
                .put("message", new JSONObject().put("orderId", "o1").put("errorMsg", "unpaid")));
        assertTrue(results.isEmpty());
        bridge(page, "knowNothing", "closeAllWebView", "", "");

        // The stored result is reported as code 10001 with the page's error text and the order's
        // extra.
        assertEquals(Collections.singletonList("10001 o1 unpaid x1"), results);
        assertTrue(page.isFinishing());
        assertEquals(0, PaySessionManager.getInstance().getSessions().size());
        assertEquals(Arrays.asList("game_paymentstart", "game_paymentresult"), gameEvents);
        // A second close adds nothing, so the callback runs once per payment.
        bridge(page, "knowNothing", "closeAllWebView", "", "");
        assertEquals(1, results.size());
    }

    @Test
    public void repeatedStartsAreDroppedWhileTheLastIsRecentOrItsSessionOpen() {
        // The first start comes at 31 seconds on the looper clock and opens the cashier.
        startPay(order().build());
        new SPPayService().startPayActivity(host, order().build(), callback);
        assertNull(shadowOf(host).getNextStartedActivity());
        // Five seconds later a start is still dropped.
        idleFor(5);
        new SPPayService().startPayActivity(host, order().build(), callback);
        assertNull(shadowOf(host).getNextStartedActivity());
        // By now 35 seconds have passed since the first start. The test expects one open session,
        // and open() builds the cashier from the intent this start produced.
        idleFor(30);
        new SPPayService().startPayActivity(host, order().build(), callback);
        assertEquals(1, PaySessionManager.getInstance().getSessions().size());
        open();
        // The dropped starts report no result to the callback.
        assertTrue(results.isEmpty());
    }

    @Test
    public void inProdAnInvalidOrderStillOpensTheProdCashier() {
        SPPayService.setBuildType(SPBuildType.Prod);
        SPWebActivity page = startPay(order().setAmount("abc").build());
        // In Prod an invalid amount does not stop the start, and the cashier opens at the Prod
        // url.
        assertEquals("https://cashier.example/index.html#/", lastLoaded(page));
    }

    @Test
    public void urlAsksForTheTitleBarAndTheCloseButton() {
        // style=3 shows the title bar and showClose=1 shows the close button, which is the last
        // child next to the right text.
        new SPPayService().startPayActivityByUrl(host, CASHIER_TEST + "?style=3&showClose=1", order().build(), callback);
        SPWebActivity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.common_titlebar).getVisibility());
        ViewGroup right = (ViewGroup) page.findViewById(R.id.right_textview).getParent();
        View close = right.getChildAt(right.getChildCount() - 1);
        assertEquals(View.VISIBLE, close.getVisibility());

        // Waits past the repeat gate so that the second start is not dropped.
        idleFor(31);
        new SPPayService().startPayActivityByUrl(host, CASHIER_TEST + "?style=2", order().build(), callback);
        page = open();
        assertEquals(View.GONE, page.findViewById(R.id.common_titlebar).getVisibility());
        // style=2 hides the title bar and makes the window full screen.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void backKeyGoesToThePageWhenItListensElseCancels() throws Exception {
        SPWebActivity page = startPay(order().build());
        // While the page listens for "back", the back key calls that script function instead of
        // closing.
        bridge(page, "snow", "subscribeEvent", "", new JSONObject().put("event", "back").put("callback", "onBack"));
        page.onBackPressed();
        assertEquals("javascript:onBack()", lastLoaded(page));
        assertFalse(page.isFinishing());

        // type 1 opens the url in a new SPWebActivity started from this page.
        bridge(page, "knowNothing", "handleWebView", "", new JSONObject().put("type", 1).put("url", CASHIER_TEST));
        SPWebActivity child = Robolectric.buildActivity(SPWebActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        child.onBackPressed(); // a page the cashier opened closes without ending the payment
        assertTrue(child.isFinishing());
        assertTrue(results.isEmpty());

        // The load drops the back listener. With no history to go back in, the back key then
        // cancels the payment with 10009.
        loadPage(page); // a new page drops the listener
        shadowOf(page.webView).setCanGoBack(false); // javascript: calls make no history
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Collections.singletonList("10009 o1 Payment cancelled x1"), results);
    }

    @Test
    public void backKeyShowsThePagesExitDialogAndQuitEndsThePayment() throws Exception {
        SPWebActivity cashier = startPay(order().build());
        // The page is opened as a child of the cashier, so ending it has to finish the cashier
        // too.
        bridge(cashier, "knowNothing", "handleWebView", "", new JSONObject().put("type", 1).put("url", CASHIER_TEST)
                .put("title", "Bank"));
        SPWebActivity page = Robolectric.buildActivity(SPWebActivity.class,
                shadowOf(cashier).getNextStartedActivity()).setup().get(); // a page the cashier opened
        assertEquals(CASHIER_TEST, lastLoaded(page));
        loadPage(page);
        JSONObject popup = new JSONObject().put("content", "Leave the payment?")
                .put("buttons", "{\"okBtn\":\"Stay\",\"cancelBtn\":\"Quit\"}").put("exitType", 1);
        // The exit popup is stored under the md5 hex of the page's url; that is how the back key
        // finds it for this page.
        bridge(page, "snow", "globalStorage", "", new JSONObject().put("flag", "put")
                .put("key", HashUtils.md5Hex(CASHIER_TEST)).put("value", popup));

        // The back key shows the stored popup rather than closing the page.
        page.onBackPressed();
        // Lets the dialog fragment's transaction commit before the test looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        TipDialogFragment dialog = (TipDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("cantContinueTipDialog");
        assertEquals("Leave the payment?", ((TextView) dialog.getView().findViewById(R.id.content)).getText().toString());
        TextView quit = dialog.getView().findViewById(R.id.quit_ok);
        // The popup's cancelBtn text appears on the quit_ok view.
        assertEquals("Quit", quit.getText().toString());
        assertFalse(page.isFinishing());

        quit.performClick();
        // Quitting reports code 10009 with the message "cancel".
        assertEquals(Collections.singletonList("10009 o1 cancel x1"), results);
        assertTrue(page.isFinishing());
        assertTrue(cashier.isFinishing());
        assertEquals(20, shadowOf(page).getResultCode()); // its opener is told which payment ended
        assertEquals(cashier.getManagerId(), shadowOf(page).getResultIntent().getIntExtra("sppManagerKey", 0));
    }

    @Test
    public void thePageGetsThePhoneContactsAndOnePickedContact() throws Exception {
        // The permission is granted first and the provider is registered under the contacts
        // authority, so the page reads this fake provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts contacts = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        SPWebActivity page = startPay(order().build());

        // Each row becomes an object with phone and name under "phoneList", with status 0.
        bridge(page, "snow", "getContacts", "onContacts", new JSONObject());
        assertEquals("javascript:onContacts({\"phoneList\":[{\"phone\":\"98765 43210\",\"name\":\"Asha\"}],\"status\":0})",
                lastLoaded(page));
        // The cursor is closed once the rows have been read.
        assertTrue(contacts.cursor.isClosed());

        // type 1 opens SPBridgeActivity, which starts the system's ACTION_PICK screen.
        bridge(page, "snow", "openContacts", "onPicked", new JSONObject().put("type", 1));
        ActivityController<SPBridgeActivity> picker = Robolectric.buildActivity(SPBridgeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        Intent pick = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        picker.recreate(); // the screen turns while the system's contact list is open
        // After recreate the picker does not start a second pick.
        assertNull(shadowOf(picker.get()).getNextStartedActivity());
        // A cancelled pick sends only status 0 to the callback and closes the picker.
        shadowOf(picker.get()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:onPicked({\"status\":0})", lastLoaded(page));
        assertTrue(picker.get().isFinishing());
    }

    /** The phone's contacts provider holding one contact; keeps the last cursor it gave out. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * The last cursor returned by query, kept so the test can check that it was closed.
         */
        MatrixCursor cursor;

        /**
         * Ignores the uri, selection and order, and returns one row in the projection's order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            cursor = new MatrixCursor(projection); // number, name
            cursor.addRow(new Object[] {"98765 43210", "Asha"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * These members exist only because ContentProvider requires them; the tests only query.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void storageAndContextActionsAnswerWithCodeAndValue() throws Exception {
        SPWebActivity page = startPay(order().build());
        // A put answers {"code":0} straight from the bridge call.
        assertEquals("{\"code\":0}", bridge(page, "snow", "tempStorage", "",
                new JSONObject().put("flag", "put").put("key", "k").put("value", "v1")));
        // A get answers with the value both as the return string and through the named callback,
        // as the next assertion shows.
        assertEquals("{\"value\":\"v1\",\"code\":0}", bridge(page, "snow", "tempStorage", "onGet",
                new JSONObject().put("flag", "get").put("key", "k")));
        assertEquals("javascript:onGet({\"value\":\"v1\",\"code\":0})", lastLoaded(page));
        // An unknown flag answers with code 2.
        assertEquals("{\"code\":2}", bridge(page, "snow", "tempStorage", "",
                new JSONObject().put("flag", "swap").put("key", "k")));

        for (String key : new String[] {"pre_a", "pre_b", "other"}) {
            bridge(page, "snow", "appStorage", "", new JSONObject().put("flag", "put").put("key", key).put("value", key + "!"));
        }
        // Removes every key that starts with "pre_". A get of a removed key then answers just code
        // 0 with no value, while "other" is still there.
        bridge(page, "snow", "appStorage", "", new JSONObject().put("flag", "clearStartsWith").put("key", "pre_"));
        assertEquals("{\"code\":0}", bridge(page, "snow", "appStorage", "", new JSONObject().put("flag", "get").put("key", "pre_b")));
        assertEquals("{\"value\":\"other!\",\"code\":0}",
                bridge(page, "snow", "appStorage", "", new JSONObject().put("flag", "get").put("key", "other")));

        // Reports the network state Robolectric gives by default: mobile connected, wifi not.
        assertEquals("{\"code\":0,\"isMobileConnected\":1,\"isWifiConnected\":0}",
                bridge(page, "snow", "isNetworkConnected", "", new JSONObject()));
        // A single context key answers with only its value and no code.
        assertEquals("{\"value\":\"INR\"}", bridge(page, "snow", "getContext", "", new JSONObject().put("key", "currency")));
        // An unknown service answers with an empty string.
        assertEquals("", bridge(page, "nowhere", "getContext", "", new JSONObject()));
    }

    @Test
    public void upiAppPickerReportsTheChosenAppOrItsClosing() throws Exception {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.bank.upi";
        app.activityInfo.name = "com.bank.upi.PayActivity";
        app.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "com.bank.upi";
        app.nonLocalizedLabel = "Bank UPI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), app);
        SPWebActivity page = startPay(order().build());

        // An empty blackList keeps every app that handles the intent.
        bridge(page, "payment", "showUPIAppListPopWindow", "onPicked", new JSONObject().put("blackList", new JSONArray()));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewPager pager = popup.getContentView().findViewById(R.id.viewPager);
        // The test builds page 0 through the pager's adapter and item 0 through the grid's adapter
        // instead of waiting for layout.
        View firstPage = (View) pager.getAdapter().instantiateItem(pager, 0);
        GridView grid = firstPage.findViewById(R.id.gridView);
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals("Bank UPI", ((TextView) item.findViewById(R.id.nameTv)).getText().toString());
        // Picking an app sends actionType 1 along with the chosen activity, and closes the popup.
        item.performClick();
        // Removes the javascript:onPicked( ... ) wrapper to leave the JSON argument.
        JSONObject picked = new JSONObject(lastLoaded(page).replaceFirst("^javascript:onPicked\\((.*)\\)$", "$1"));
        assertEquals(1, picked.getInt("actionType"));
        assertEquals("com.bank.upi.PayActivity", picked.getJSONObject("selectAppPara").getString("activityName"));
        assertFalse(popup.isShowing());

        bridge(page, "payment", "showUPIAppListPopWindow", "onPicked", new JSONObject());
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The close icon sends actionType 0 to the same callback.
        popup.getContentView().findViewById(R.id.closeIv).performClick();
        assertEquals("javascript:onPicked({\"actionType\":0})", lastLoaded(page));
    }

    @Test
    public void pageDialogButtonsCallThePagesCallbacks() throws Exception {
        SPWebActivity page = startPay(order().build());
        bridge(page, "knowNothing", "showMsgDialog", "", new JSONObject().put("type", 0).put("title", "T")
                .put("msg", "Pay now?").put("buttons", new JSONArray()
                        .put(new JSONObject().put("text", "Yes").put("callbackName", "onYes"))
                        .put(new JSONObject().put("text", "No").put("callbackName", "onNo"))));
        // The dialog is the only fragment on the page, so it is at index 0.
        TipDialogFragment dialog = (TipDialogFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The second button's text and callback go on the quit_cancel view; clicking it calls that
        // button's callbackName.
        TextView no = dialog.getView().findViewById(R.id.quit_cancel);
        assertEquals("No", no.getText().toString());
        no.performClick();
        assertEquals("javascript:onNo()", lastLoaded(page));
    }
}
