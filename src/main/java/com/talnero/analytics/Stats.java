package com.talnero.analytics;

import android.app.Application;
import android.content.Context;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.task.TaskHelper;
import app.task.crypto.IdHelper;

/**
 * The analytics facade: each call is wrapped in its task and queued on one thread, so events reach
 * the collectors in order; the collectors come from the provider given to init.
 */
public class Stats {
    /** The device buckets (of 0-99) that report random events, and high-volume random events. */
    static final int RANDOM_PERCENT = 10;
    /**
     * The test is bucket < percent: buckets 0-9 report random events (10%), and only bucket 0
     * reports high-volume random events (1%).
     */
    static final int HIGH_RANDOM_PERCENT = 1;

    private static final Stats instance = new Stats();

    /**
     * Set by init; null before it.
     */
    static Context sContext;

    /** Event key -> the percentage of devices (by bucket) that report it ("stats_event_proportion"). */
    static final Map<String, Integer> mConfigEvents = new ConcurrentHashMap<>();

    /**
     * Copy-on-write, so the stats thread iterates a snapshot even while init adds collectors.
     */
    final List<AnalyticsCollector> mAnalyticsCollectors = new CopyOnWriteArrayList<>();

    public static Stats get() {
        return instance;
    }

    public static void init(Application application, CollectorProvider provider, String appId) {
        sContext = application;
        get().mAnalyticsCollectors.addAll(provider.createCollectors(application));
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        queue(new CollectorInitTask("Stats.init", application));
        queue(new CollectorParamsTask("Stats.params", application, params));
        queue(new CollectorStartTask("Stats.start", application));
        queue(new ProportionConfigTask("Stats.proportion"));
    }

    /** True when the config gives the key a proportion that this device's bucket falls outside. */
    static boolean ignoreByConfig(String key) {
        Integer proportion = mConfigEvents.get(key);
        // With a proportion of 30, buckets 0-29 report the event and 30-99 ignore it. A proportion
        // of 0 ignores it everywhere, and a key with no entry is never ignored.
        return proportion != null && IdHelper.getBucket() >= proportion;
    }

    public static void onEvent(Context context, String event) {
        queue(new EventTask("Stats.onEvent", event, context));
    }

    public static void onEvent(Context context, String key, HashMap info) {
        queue(new EventInfoTask("Stats.onEvent", key, context, info));
    }

    public static void onRandomEvent(Context context, String event, HashMap info) {
        // The bucket is checked on the caller's thread, so events outside it are never queued.
        if (IdHelper.getBucket() < RANDOM_PERCENT) {
            queue(new RandomEventInfoTask("Stats.onRandomEvent", context, event, info));
        }
    }

    public static void onHighRandomEvent(Context context, String event, HashMap info) {
        if (IdHelper.getBucket() < HIGH_RANDOM_PERCENT) {
            queue(new RandomEventInfoTask("Stats.onHighRandomEvent", context, event, info));
        }
    }

    /** Only to the collectors of the given type; the map is copied as the caller may reuse it. */
    public static void onSpecialEvent(Context context, String key, Map<String, String> info, Class<?> collectorType) {
        // A null info throws here, on the caller's thread.
        queue(new SpecialEventTask("Stats.onSpecialEvent", key, collectorType, context, new HashMap<>(info)));
    }

    /**
     * Flushes the collectors of the given type on the stats queue, after the events queued before,
     * and waits for it: true when a collector was flushed.
     */
    public static boolean syncDispatch(Context context, Class<? extends AnalyticsCollector> collectorType, String cmd) {
        DispatchTask task = new DispatchTask(cmd, collectorType);
        queue(task);
        try {
            // Blocks the caller until the task has run. Calling this from the stats thread itself
            // would wait forever, because the task can only run after the current one returns.
            task.done.await();
        } catch (InterruptedException e) {
            // An interrupt returns false, but the task stays queued and may still flush later.
            return false;
        }
        return task.dispatched;
    }

    private static void queue(TaskHelper.NamedTask task) {
        // Every facade call goes through the one single-thread queue, which keeps events in call
        // order.
        TaskHelper.executeSingle(task);
    }
}
