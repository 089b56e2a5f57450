/*
 * Named task that sends an event name with a parameter map to every event-enabled Stats collector,
 * then sets the given key to true in the supplied KeyValueStorage so the sent state is kept.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.KeyValueStorage;
import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.HashMap;

final class OnceEventInfoTask extends TaskHelper.NamedTask
{

    final Context context;

    final String eventName;

    final HashMap info;

    final KeyValueStorage recorder;

    final String key;

    OnceEventInfoTask(String name, Context context, String eventName, HashMap info, KeyValueStorage recorder, String key)
    {
        super(name);
        this.context = context;
        this.eventName = eventName;
        this.info = info;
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
                collector.logEventWithParams(context, eventName, info);
            }
        }
        // The flag is written even if no collector had events enabled; an exception thrown by a
        // collector would skip it.
        recorder.put(key, true);
        Logger.log("Stats", "onOnceEvent(): " + eventName + ", info = " + info.toString());
    }

}
