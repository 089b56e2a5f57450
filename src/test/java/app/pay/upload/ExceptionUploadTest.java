/*
 * Robolectric tests of the pay SDK's crash upload. crashInPaySdk makes the handler installed by
 * init see one pay-SDK exception and one foreign one. restartAndWaitForUpload runs init again and
 * waits for the upload thread to end. The tests then check the saved row, the gateway call that
 * StandInServer records, and whether the row was deleted. setUp and tearDown reset the pay state,
 * the build type and the refusing flag, so each test starts from the same state.
 */
package app.pay.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talnero.paysdk.pay.entry.SPBuildType;
import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.pay.entry.SPPayService;
import com.talnero.paysdk.web.SPWebActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.pay.storage.ExceptionInfo;
import app.pay.storage.PayDatabase;
import app.task.crypto.Base64Utils;
import standin.StandInServer;

/**
 * A crash in the pay SDK is saved by the handler that init installs, and the next init sends it to
 * the gateway; the row goes only when the gateway answers "0000".
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SPWebActivityTest.resetPayState();
        StandInServer.start();
        StandInServer.payGateCalls.clear();
        // crashInPaySdk relies on the Test build type; tearDown restores Prod.
        SPPayService.setBuildType(SPBuildType.Test);
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.payGateRefusing = false;
        SPPayService.setBuildType(SPBuildType.Prod);
        SPWebActivityTest.resetPayState();
    }

    /** The process crashes in the pay SDK: an order the merchant built wrongly in a Test build. */
    private void crashInPaySdk() {
        SPPayService.init(app, "game-1", null);
        try {
            // Only a merchant id is set, so build throws IllegalArgumentException for the missing
            // orderId, as the uploaded stack text below shows.
            new SPMerchantParam.Builder().setMerchantId("m1").build();
            fail();
        } catch (IllegalArgumentException e) {
            // The handler is called directly, so the test process keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        // A second, foreign exception; the first test checks that it was not saved.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("not ours"));
    }

    /** The app starts again: init uploads the saved crash on its own thread. */
    private void restartAndWaitForUpload() throws Exception {
        SPWebActivityTest.resetPayState();
        SPPayService.init(app, "game-1", null);
        // Waits up to 20 s, idling the main looper every 50 ms so that work the upload posts to
        // the main thread can run.
        long end = System.currentTimeMillis() + 20000;
        while (uploadThreadRunning() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails if the upload thread is still running when the 20 s are up.
        assertTrue(!uploadThreadRunning());
    }

    private static boolean uploadThreadRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Upload threads are found by the suffix of their class name, since the test holds no
            // reference to them.
            if (thread.getClass().getName().endsWith("UploadThread")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void payCrashIsSavedThenUploadedAndDeletedOnTheNextStart() throws Exception {
        crashInPaySdk();
        ExceptionInfo saved = PayDatabase.getInstance().getLastException();
        assertNotNull(saved);
        assertEquals("1", saved.getId()); // the foreign crash was not saved
        assertEquals("m1", saved.getMerchantId());

        restartAndWaitForUpload();

        // Exactly one gateway call is made for the one saved crash.
        assertEquals(1, StandInServer.payGateCalls.size());
        Map<String, String> call = StandInServer.payGateCalls.get(0);
        assertEquals("userAccessDevice", call.get("bizType"));
        assertEquals("YOUR_GATEWAY_TOKEN", call.get("token"));
        assertEquals("m1", call.get("merchantId"));
        // exceptionInfo holds the stack as Base64 text: the exception line first, then frames
        // starting in SPMerchantParam.
        String stack = new String(Base64Utils.decode(call.get("exceptionInfo")));
        assertTrue(stack, stack.startsWith("java.lang.IllegalArgumentException: orderId is not present or empty\n"
                + "com.talnero.paysdk.pay.entry.SPMerchantParam"));
        // The accepting reply led to the row being deleted.
        assertNull(PayDatabase.getInstance().getLastException());
    }

    @Test
    public void savedCrashIsKeptWhenTheGatewayRefuses() throws Exception {
        crashInPaySdk();
        // Set after the crash, so only the upload made on restart is refused.
        StandInServer.payGateRefusing = true;

        restartAndWaitForUpload();

        assertEquals(1, StandInServer.payGateCalls.size());
        // The refused upload leaves the row in place for a later start.
        assertNotNull(PayDatabase.getInstance().getLastException());
    }
}
