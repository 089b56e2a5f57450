/*
 * Gathers the text that goes into a crash record: device details, the payment sessions held by the
 * session manager, and a trimmed stack trace. Every method is static and keeps no state.
 * Classification and formatting both walk the cause chain to its deepest throwable first, so an
 * exception that wraps another is judged and printed by the inner one.
 */
package app.crash;

import app.store.PrefsStore;
import app.pay.upload.PaySession;
import app.pay.upload.PaySessionManager;
import app.util.DeviceInfoUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import org.json.JSONObject;

public class CrashInfo {

    public static String getDeviceInfo(Context context) {
        return DeviceInfoUtils.getDeviceInfoJson(context);
    }

    /**
     * Index 0 of a SparseArray holds the smallest key, so this returns the session with the lowest
     * key, or null when there are none.
     */
    public static PaySession getFirstPayConfig() {
        SparseArray<PaySession> sessionArray = PaySessionManager.getInstance().getSessions();
        if (sessionArray.size() > 0) {
            return sessionArray.valueAt(0);
        }
        return null;
    }

    /**
     * With sessions present, builds one JSON object keyed by each session key; for example, keys 3
     * and 7 give {"3":{...},"7":{...}}. A session whose JSON fails to build is left out. With no
     * sessions it falls back to the stored merchant parameter and returns null if that is also
     * absent.
     */
    public static String getOrderInfo() {
        SparseArray<PaySession> sessionArray = PaySessionManager.getInstance().getSessions();
        if (sessionArray.size() > 0) {
            JSONObject jsonConfig = new JSONObject();
            for (int i = 0; i < sessionArray.size(); i++) {
                try {
                    PaySession session = sessionArray.valueAt(i);
                    jsonConfig.put(String.valueOf(sessionArray.keyAt(i)),
                            new JSONObject(session.toJsonString()));
                } catch (Exception e) {
                    // ignore for crash report
                }
            }

            return jsonConfig.toString();// raw data
        } else {
            String merchantParam = PrefsStore.getString("key_merchant_param");
            if (merchantParam != null)
                return merchantParam;
        }

        return null;
    }

    /**
     * Returns true only when a stack frame of the root cause has a class name containing the fixed
     * package prefix. A null throwable gives false.
     */
    public static boolean isPaySdkException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        boolean isPaySdkEx = false;
        Throwable thw = throwable;
        while (thw.getCause() != null) {// get root cause
            thw = thw.getCause();
        }
        final String className = thw.getClass().getName();
        if (TextUtils.isEmpty(className)) {
            return false;
        }

        StackTraceElement[] traces = thw.getStackTrace();
        for (StackTraceElement element : traces) {
            if (element.getClassName().contains("com.talnero.paysdk")) {
                isPaySdkEx = true;
                break;
            }
        }

        return isPaySdkEx;
    }

    /**
     * Formats the root cause as a header line "name: message" followed by one "Class.method()
     * File:line" line per frame. Null input gives null, and a null message is written as the text
     * null.
     */
    public static String getExceptionInfo(Throwable throwable) {

        if (throwable == null) {
            return null;
        }

        Throwable thw = throwable;
        while (thw.getCause() != null) {// get root cause
            thw = thw.getCause();
        }
        final String className = thw.getClass().getName();
        final String message = thw.getMessage();
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        final StringBuilder stackBuilder = new StringBuilder(10 * 1024); // 10kb
        stackBuilder.append(className).append(": ").append(message).append("\n");
        StackTraceElement[] traces = thw.getStackTrace();
        for (StackTraceElement element : traces) {
            stackBuilder.append(element.getClassName());
            stackBuilder.append(".");
            stackBuilder.append(element.getMethodName());
            stackBuilder.append("() ");
            stackBuilder.append(element.getFileName());
            stackBuilder.append(":");
            stackBuilder.append(element.getLineNumber());
            stackBuilder.append("\n");
        }

        String info = stackBuilder.toString();
        // The result is cut to its first 10240 characters, so a 12000-character trace loses its
        // last 1760. The builder's starting capacity only sizes the buffer and does not limit how
        // far it grows.
        if (stackBuilder.length() >= 10 * 1024) { // 10kb
            info = stackBuilder.toString().substring(0, 10 * 1024);
        }
        return info;
    }
}
