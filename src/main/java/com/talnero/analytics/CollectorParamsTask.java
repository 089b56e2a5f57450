/*
 * Pushes a params map to every session-enabled collector held by Stats. The base
 * AnalyticsCollector reacts by running onInit again, while ServiceCollector forwards the map to
 * AppLifecycle.
 */
package com.talnero.analytics;

import android.content.Context;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.HashMap;
import java.util.Iterator;

import app.task.TaskHelper;

final class CollectorParamsTask extends TaskHelper.NamedTask {
    final Context context;
    /**
     * A raw HashMap, passed unchanged to each onParamsUpdated call.
     */
    final HashMap params;

    CollectorParamsTask(String id, Context context, HashMap params) {
        super(id);
        this.context = context;
        this.params = params;
    }

    @Override
    public void doWork() {
        Iterator<AnalyticsCollector> it = Stats.get().mAnalyticsCollectors.iterator();
        while (it.hasNext()) {
            AnalyticsCollector col = it.next();
            if (col.isSessionEnabled()) {
                col.onParamsUpdated(context, this.params);
            }
        }
    }
}
