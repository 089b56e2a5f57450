/*
 * Passes a label along with the event: if Stats.ignoreByConfig lets the name through, each
 * event-enabled collector gets logEventWithLabel with the name and label, then one debug line
 * records both.
 */
package com.talnero.analytics;

import android.content.Context;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.Iterator;

import app.assertion.Logger;
import app.task.TaskHelper;

final class LabeledEventTask extends TaskHelper.NamedTask {
    final String eventName;
    final Context context;
    final String label;
    LabeledEventTask(String id, String eventName, Context context, String label) {
        super(id);
        this.eventName = eventName;
        this.context = context;
        this.label = label;
    }

    @Override
    public void doWork() {
        // The config check comes first, so a dropped event skips both the collectors and the debug
        // log.
        if(Stats.ignoreByConfig(eventName)){
            return;
        }

        Iterator<AnalyticsCollector> it = Stats.get().mAnalyticsCollectors.iterator();

        while (it.hasNext()) {
            AnalyticsCollector col = it.next();

            if (col.isEventEnabled()) {
                col.logEventWithLabel(context, eventName, label);
            }
        }

        Logger.debug("Stats", "onEvent(): " + this.eventName + ", label = " + this.label);
    }
}
