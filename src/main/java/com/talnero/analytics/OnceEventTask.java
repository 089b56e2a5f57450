/*
 * Named task that sends an event name and a string label to each event-enabled Stats collector,
 * then sets the given storage key to true to record that the event was sent.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.KeyValueStorage;
import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

final class OnceEventTask extends TaskHelper.NamedTask
{

    final Context context;

    final String eventName;

    final String label;

    /**
     * Storage where the sent flag is kept; key names that entry and is separate from eventName.
     */
    final KeyValueStorage recorder;

    final String key;

    OnceEventTask(String name, Context context, String eventName, String label, KeyValueStorage recorder, String key)
    {
        super(name);
        this.context = context;
        this.eventName = eventName;
        this.label = label;
        this.recorder = recorder;
        this.key = key;
    }

    @Override
    public void doWork()
    {
        for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors)
        {
            if (collector.isEventEnabled())
            {
                collector.logEventWithLabel(context, eventName, label);
            }
        }
        recorder.put(key, true);
        Logger.log("Stats", "onOnceEvent(): " + eventName + ", label = " + label);
    }

}
