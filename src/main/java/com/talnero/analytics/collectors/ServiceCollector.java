/*
 * Adapts the collector interface to AppLifecycle. The constructor sets it up with a key, each
 * instance hook forwards to AppLifecycle.getInstance(), and the static helpers forward user data,
 * entrance and collector registration to AppLifecycle's static methods. Among the hooks, only
 * onInit, onStart and onParamsUpdated hand their context on.
 */
package com.talnero.analytics.collectors;

import android.content.Context;

import java.util.HashMap;

import app.analytics.AppLifecycle;

public final class ServiceCollector extends AnalyticsCollector {
    public ServiceCollector(Context context, String key, boolean sessionEnabled, boolean eventEnabled) {
        super(sessionEnabled, eventEnabled);
        // This is in the constructor, so AppLifecycle is set up with the key before the Stats
        // tasks can call onInit or onStart on this collector.
        AppLifecycle.getInstance().setup(context, key);
    }

    public static void registerCollector(AnalyticsCollector collector) {
        AppLifecycle.registerCollector(collector);
    }

    public static void setUserId(String user_id) {
        AppLifecycle.setUserId(user_id);
    }

    public static void setUserName(String user_name) {
        AppLifecycle.setUserName(user_name);
    }

    public static void setEntrance(String entrance) {
        AppLifecycle.setEntrance(entrance);
    }

    public void onInit(Context context) {
        AppLifecycle.getInstance().onInit(context);
    }

    public void onPageName(Context context, String pageName) {
        AppLifecycle.getInstance().onPageName(pageName);
    }

    public void setUserGroup(String keyGroup) {
        AppLifecycle.getInstance().setUserGroup(keyGroup);
    }

    public void onStart(Context context) {
        AppLifecycle.getInstance().onStart(context);
    }

    public boolean isEventFiltered(Context context, String eventId) {
        return AppLifecycle.getInstance().isEventFiltered(eventId);
    }

    public void onEventStarted(Context context, String eventId) {
    }

    public void setSessionTag(String keySession) {
        AppLifecycle.getInstance().setSessionTag(keySession);
    }

    /**
     * The four logging methods share two AppLifecycle calls. Plain and labeled events differ only
     * in the second argument, which is null or the label. The params variants send 0 or the given
     * duration as the third argument.
     */
    public void logEvent(Context context, String event) {
        AppLifecycle.getInstance().logEvent(event, null, 0, null);
    }

    public void onExit() {
        AppLifecycle.getInstance().onExit();
    }

    public void logEventWithLabel(Context context, String event, String label) {
        AppLifecycle.getInstance().logEvent(event, label, 0, null);
    }

    public void flush() {
        AppLifecycle.getInstance().flush();
    }

    public void logEventWithParams(Context context, String event, HashMap<String, String> params) {
        AppLifecycle.getInstance().logEventWithParams(event, null, 0, params);
    }

    public void logEventWithParamsAndValue(Context context, String event, HashMap<String, String> params, int duration) {
        AppLifecycle.getInstance().logEventWithParams(event, null, duration, params);
    }

    public void onParamsUpdated(Context context, HashMap<String, String> ext) {
        AppLifecycle.getInstance().onParamsUpdated(context, ext);
    }

    /**
     * Exceptions reported here are dropped, and onEventStarted likewise does nothing.
     */
    public void logException(Context context, Throwable exception) {
    }
}
