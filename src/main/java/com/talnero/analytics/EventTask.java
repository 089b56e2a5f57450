/*
 * Sends one plain event to all event-enabled collectors in Stats. If Stats.ignoreByConfig returns
 * true for its name, no collector sees it and nothing is logged.
 */
package com.talnero.analytics;

import android.content.Context;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.Iterator;

import app.assertion.Logger;
import app.task.TaskHelper;

final class EventTask extends TaskHelper.NamedTask {
    final String eventName;
    final Context context;
    EventTask(String id, String eventName, Context context) {
        super(id);
        this.eventName = eventName;
        this.context = context;
    }

    @Override
    public void doWork() {
        if(Stats.ignoreByConfig(eventName)){
            return;
        }

        Iterator<AnalyticsCollector> it = Stats.get().mAnalyticsCollectors.iterator();

        while (it.hasNext()) {
            AnalyticsCollector col = it.next();

            if (col.isEventEnabled()) {
                col.logEvent(context, eventName);
            }
        }

        // Logged once per task after the loop, not once per collector.
        Logger.debug("Stats", "onEvent(): " + this.eventName);
    }
}
