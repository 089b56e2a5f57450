/*
 * Named task that sends an event key with a parameter map to each Stats collector whose events are
 * enabled, unless Stats.ignoreByConfig rejects the key, and then logs the key and map.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.HashMap;

final class EventInfoTask extends TaskHelper.NamedTask
{

    final String key;

    final Context context;

    final HashMap info;

    EventInfoTask(String name, String key, Context context, HashMap info)
    {
        super(name);
        this.key = key;
        this.context = context;
        this.info = info;
    }

    @Override
    public void doWork()
    {
        // A key filtered out by config reaches no collector and is not logged.
        if (Stats.ignoreByConfig(key))
            return;
        for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors)
        {
            if (collector.isEventEnabled())
            {
                collector.logEventWithParams(context, key, info);
            }
        }
        Logger.log("Stats", "onEvent(): " + key + ", info = " + info.toString());
    }

}
