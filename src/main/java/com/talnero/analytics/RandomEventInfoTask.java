/*
 * Named task that sends an event name with a parameter map to each event-enabled Stats collector
 * and logs it; it applies no ignoreByConfig check and stores nothing afterwards.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.HashMap;

final class RandomEventInfoTask extends TaskHelper.NamedTask
{

    final Context context;

    final String eventName;

    final HashMap info;

    RandomEventInfoTask(String name, Context context, String eventName, HashMap info)
    {
        super(name);
        this.context = context;
        this.eventName = eventName;
        this.info = info;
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
        // The map must not be null, since its toString() is called for this log line.
        Logger.log("Stats", "onRandomEvent(): " + eventName + ", info = " + info.toString());
    }

}
