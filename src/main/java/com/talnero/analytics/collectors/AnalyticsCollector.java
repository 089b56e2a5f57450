/*
 * Base type for the analytics sinks that the Stats tasks loop over. Two flags, fixed at
 * construction, decide which calls a sink receives: the session flag gates init, start, params,
 * tag and group calls, and the event flag gates event logging. The optional hooks do nothing by
 * default.
 */
package com.talnero.analytics.collectors;

import android.content.Context;

import java.util.HashMap;

public abstract class AnalyticsCollector {
    private boolean sessionEnabled;
    private boolean eventEnabled;

    public AnalyticsCollector(boolean session, boolean event) {
        this.sessionEnabled = session;
        this.eventEnabled = event;
    }

    public abstract void onInit(Context context);

    public void onPageName(Context context, String pageName) {
    }

    public abstract void onStart(Context context);

    public abstract void onEventStarted(Context context, String event);

    public boolean isEventEnabled() {
        return eventEnabled;
    }

    public boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public boolean isEventFiltered(Context context, String eventId) {
        return false;
    }

    public abstract void logEvent(Context context, String event);

    public abstract void logEventWithLabel(Context context, String event, String label);

    public void flush() {
    }

    public abstract void logEventWithParams(Context context, String event, HashMap<String, String> hashMap);

    public abstract void logEventWithParamsAndValue(Context context, String event, HashMap<String, String> hashMap, int value);

    public abstract void onExit();

    /**
     * Unless a subclass overrides it, a params change just re-runs onInit and ignores the map.
     */
    public void onParamsUpdated(Context context, HashMap<String, String> ext) {
        onInit(context);
    }

    /**
     * Defaults to 0, and ServiceCollector keeps this default.
     */
    public int getRetryCount(Context context) {
        return 0;
    }

    public abstract void logException(Context context, Throwable ex);
}
