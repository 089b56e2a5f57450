/*
 * Sends a plain event to each event-enabled collector in Stats and logs its name once. Unlike the
 * plain event task it never consults Stats.ignoreByConfig, so configured filtering does not apply.
 */
package com.talnero.analytics;

import android.content.Context;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.Iterator;

import app.assertion.Logger;
import app.task.TaskHelper;

final class RandomEventTask extends TaskHelper.NamedTask {
    final Context context;
    final String eventName;

    RandomEventTask(String id, Context context, String eventName) {
        super(id);
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void doWork() {
        Iterator<AnalyticsCollector> it = Stats.get().mAnalyticsCollectors.iterator();

        while (it.hasNext()) {
            AnalyticsCollector col = it.next();

            if (col.isEventEnabled()) {
                col.logEvent(context, this.eventName);
            }
        }

        // The "onRandomEvent" tag lets these entries be told apart from filtered events in the
        // log.
        Logger.debug("Stats", "onRandomEvent(): " + this.eventName);
    }
}
