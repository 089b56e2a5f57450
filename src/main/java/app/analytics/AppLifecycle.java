/*
 * Collects stats events in memory and in a preferences file, then uploads them as one JSON body.
 * setup must run before any event is logged, because keep and events() read store with no null
 * check. The context comes from onInit, onParamsUpdated, the static user setters and the session
 * setters. Each event is stamped with the page and session start current when it is logged.
 * logEvent, logEventWithParams and flush share the instance lock, so the events array is never
 * appended to while an upload is being built or cleared.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assertion.KeyValueStorage;
import app.assertion.Logger;
import app.lannerex.LannerexIds;
import app.network.http.HttpClient;
import app.network.http.NetResponse;
import app.task.TaskHelper;

/**
 * The stats engine behind ServiceCollector. It keeps each event in the "stats_events" settings
 * until the stats server takes it. An upload is one POST of JSON to UPLOAD_URL: the context (the
 * params: app_id, package, app_version, os_version, lannerex_id...; user_id, user_name, user_group,
 * session_tag, entrance, app_key) and "events": [{name, label, value, params, extras, page,
 * session, time}]; any answer but 200 keeps the events for the next upload.
 */
public class AppLifecycle {
    public static final String UPLOAD_URL = "https://stats.example/v1/events";
    private static final String TAG = "AppLifecycle";
    private static final AppLifecycle instance = new AppLifecycle();
    /**
     * Copy-on-write, so the dispatch loop iterates a snapshot, and a collector registered during
     * it waits for the next dispatch.
     */
    private static final List<AnalyticsCollector> collectors = new CopyOnWriteArrayList<>();

    private static volatile String userId;
    private static volatile String userName;
    private static volatile String entrance;

    private final Map<String, String> params = new ConcurrentHashMap<>();
    private volatile String appKey;
    private volatile String pageName;
    private volatile String userGroup;
    private volatile String sessionTag;
    private volatile long sessionStart;
    private KeyValueStorage store;
    /**
     * Null until first use; after that it is the in-memory copy of the stored array, kept in step
     * with the file by keep and flush.
     */
    private JSONArray events;

    public static AppLifecycle getInstance() {
        return instance;
    }

    public static void registerCollector(AnalyticsCollector collector) {
        collectors.add(collector);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setEntrance(String value) {
        entrance = value;
    }

    public synchronized void setup(Context context, String key) {
        store = new KeyValueStorage(context.getApplicationContext(), "stats_events");
        appKey = key;
    }

    /** Reads the app and device part of the context. */
    public void onInit(Context context) {
        params.put("package", context.getPackageName());
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("lannerex_id", LannerexIds.getLannerexId());
        try {
            // A null versionName becomes the text "null". If the package lookup throws,
            // app_version stays unset or keeps an earlier value.
            params.put("app_version", String.valueOf(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName));
        } catch (Exception e) {
            Logger.w(TAG, "no app version: " + e);
        }
    }

    public void onParamsUpdated(Context context, HashMap<String, String> ext) {
        for (Map.Entry<String, String> entry : ext.entrySet()) {
            // ConcurrentHashMap throws on null values, so null entries are skipped and any old
            // value stays.
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A new session: the events logged from now on carry its start time. */
    public void onStart(Context context) {
        // Events logged before the first onStart carry a session of 0.
        sessionStart = System.currentTimeMillis();
    }

    public void onPageName(String name) {
        pageName = name;
    }

    public void setUserGroup(String group) {
        userGroup = group;
    }

    public void setSessionTag(String tag) {
        sessionTag = tag;
    }

    /** This engine drops no event by itself: sampling is done before (Stats). */
    public boolean isEventFiltered(String eventId) {
        return false;
    }

    public synchronized void logEvent(String event, String label, int value, List extras) {
        keep(event, label, value, null, extras);
    }

    public synchronized void logEventWithParams(String event, String label, int value, HashMap<String, String> eventParams) {
        keep(event, label, value, eventParams, null);
    }

    private void keep(String event, String label, int value, Map<String, String> eventParams, List extras) {
        try {
            // org.json's put drops the key when the value is null, so an event logged before any
            // page name has no page field.
            JSONObject item = new JSONObject()
                    .put("name", event)
                    .put("label", label)
                    .put("value", value)
                    .put("page", pageName)
                    .put("session", sessionStart)
                    .put("time", System.currentTimeMillis());
            if (eventParams != null) {
                item.put("params", new JSONObject(eventParams));
            }
            if (extras != null) {
                item.put("extras", new JSONArray(extras));
            }
            // The whole array is rewritten to the file on each event, so each write grows with the
            // backlog. A JSONException can only arise before the append, so it leaves both copies
            // unchanged.
            events().put(item);
            store.putString("events", events.toString());
        } catch (JSONException e) {
            Logger.w(TAG, "event not kept: " + event + ", " + e);
        }
    }

    private JSONArray events() {
        if (events == null) {
            try {
                // Stored text that fails to parse becomes an empty array in memory. The file keeps
                // the bad text until the next keep or successful flush overwrites it.
                events = new JSONArray(store.getString("events", "[]"));
            } catch (JSONException e) {
                events = new JSONArray();
            }
        }
        return events;
    }

    /** Uploads the kept events now, on the calling thread. */
    public synchronized void flush() {
        // With no setup or no events, no request is made.
        if (store == null || events().length() == 0) {
            return;
        }
        try {
            // The copied params form the top level, so a param with the same name as a context
            // field, such as user_id or events, is overwritten by the put after it. Null fields
            // are dropped.
            JSONObject body = new JSONObject(params)
                    .put("user_id", userId)
                    .put("user_name", userName)
                    .put("user_group", userGroup)
                    .put("session_tag", sessionTag)
                    .put("entrance", entrance)
                    .put("app_key", appKey)
                    .put("events", events);
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=UTF-8");
            // Blocks the calling thread while holding the instance lock, for up to the two 15000
            // ms timeouts; logEvent callers wait in the meantime.
            NetResponse response = HttpClient.post(UPLOAD_URL, headers,
                    body.toString().getBytes(StandardCharsets.UTF_8), 15000, 15000);
            if (response.getStatusCode() != 200) {
                Logger.w(TAG, "upload refused: " + response.getStatusCode());
                return;
            }
            Logger.d(TAG, "uploaded " + events.length() + " events");
            // Both copies are emptied only after a 200. A refusal or an exception keeps every
            // event for the next flush.
            events = new JSONArray();
            store.putString("events", "[]");
        } catch (IOException | JSONException e) {
            Logger.w(TAG, "upload failed: " + e);
        }
    }

    /** Hands the command to the registered collectors on the stats queue (they upload). */
    public void dispatch(final String cmd) {
        // Runs the registered collectors' own flush on a background task, not this engine's flush.
        TaskHelper.executeSingle(new TaskHelper.NamedTask(cmd) {
            @Override
            public void doWork() {
                Logger.d(TAG, "dispatch: " + cmd);
                for (AnalyticsCollector collector : collectors) {
                    collector.flush();
                }
            }
        });
    }

    /** The session ends: the kept events go up. */
    public void onExit() {
        dispatch("exit");
    }
}
