/*
 * Forwards analytics events, timed events and payments to the Flurry agent, but only after a
 * reflection check finds the agent class and a method named logEvent on it. When either check
 * fails, the call is skipped and nothing is thrown. Each forwarded call is also written to the
 * local log under the tag below. A timed event opened by logEventWithTime stays open until
 * logEventEnd is called with the same event id.
 */
package app.analytics;

import app.assertion.Logger;

import com.flurry.android.FlurryAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class FlurryEventHelper {

    private static final String TAG = "FlurryEventUtil";
    
    /**
     * Class name probed by both reflection helpers; changing it affects only these checks, not the
     * direct calls to the imported agent class.
     */
    private static String flurryClassName = "com.flurry.android.FlurryAgent";

    public static void logEventWithParams(String eventId, HashMap params) {
        if (hasFlurryClass() && hasLogEventMethod()) {
            FlurryAgent.logEvent(eventId, params);
            Logger.log(TAG, "onEventWithParam：" + eventId);
        }
    }

    /**
     * FlurryAgent.logEvent(String eventId) 此方法不会建立统计时间。
     */
    public static void logEventNoParams(String eventId) {
        if (hasFlurryClass() && hasLogEventMethod()) {
            FlurryAgent.logEvent(eventId);
            Logger.log(TAG, "onEventNoParam：" + eventId);
        }
    }

    /**
     * FlurryAgent.logEvent(String eventId, boolean timed) 或 FlurryAgent.logEvent(String eventId,
     * Map<String, String> parameters, boolean timed) 此方法会建立统计时间，必须调用FlurryAgent.endTimedEvent
     * (String eventId) 才能结束。
     */
    public static void logEventWithTime(String eventId, HashMap params) {
        if (hasFlurryClass() && hasLogEventMethod()) {
            // Passing true opens a timed event in the agent, which logEventEnd later closes.
            FlurryAgent.logEvent(eventId, params, true);
            Logger.log(TAG, "onEventWithTime：" + eventId);
        }
    }

    public static void logEventEnd(String eventId) {
        if (hasFlurryClass() && hasLogEventMethod()) {
            FlurryAgent.endTimedEvent(eventId);
            Logger.log(TAG, "onEventEndTime：" + eventId);
        }
    }

    public static void logPayment(String productName, String productID, int quantity, double price, String currency,
                                  String transactionID, Map<String, String> parameters) {
        if (hasFlurryClass() && hasLogEventMethod()) {
            FlurryAgent.logPayment(productName, productID, quantity, price, currency, transactionID, parameters);
            Logger.log(TAG, "onEventPayment：" + productName);
        }
    }

    /**
     * Matches declared methods by name only, so any overload called logEvent counts as present.
     * Any exception during lookup yields false, including the one raised when getFlurryClass
     * returns null.
     */
    private static boolean hasLogEventMethod() {
        try {
            Class flurryClass = getFlurryClass();
            Method[] declaredMethods = flurryClass.getDeclaredMethods();
            for (Method method : declaredMethods) {
                if ("logEvent".equals(method.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, "#hasMethod exception = " + e.getMessage());
        }
        return false;
    }

    /**
     * Catches Throwable rather than Exception, so linkage errors from a missing library also count
     * as the class being absent.
     */
    private static boolean hasFlurryClass() {
        try {
            Class.forName(flurryClassName);
            return true;
        } catch (Throwable e) {
            Logger.log(TAG, "#hasClazz hasNo = " + flurryClassName);
        }
        return false;
    }

    /**
     * Logs and returns null when the class cannot be loaded; callers must expect null.
     */
    private static Class getFlurryClass() {
        Class clazz = null;
        try {
            clazz = Class.forName(flurryClassName);
        } catch (Throwable e) {
            Logger.log(TAG, "#getClazz hasNo = " + flurryClassName);
        }
        return clazz;
    }
}
