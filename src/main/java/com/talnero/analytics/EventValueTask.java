/*
 * Named task carrying a keyed event plus an integer value: if Stats.ignoreByConfig passes the key,
 * each event-enabled collector gets the key, parameter map and value, and then all three are
 * logged.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.HashMap;

final class EventValueTask extends TaskHelper.NamedTask
{

    final String key;

    final Context context;

    final HashMap info;

    /**
     * Passed unchanged to each collector alongside the map; the task does no arithmetic on it.
     */
    final int value;

    EventValueTask(String name, String key, Context context, HashMap info, int value)
    {
        super(name);
        this.key = key;
        this.context = context;
        this.info = info;
        this.value = value;
    }

    @Override
    public void doWork()
    {
        if (Stats.ignoreByConfig(key))
            return;
        for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors)
        {
            if (collector.isEventEnabled())
            {
                collector.logEventWithParamsAndValue(context, key, info, value);
            }
        }
        Logger.log("Stats", "onEvent(): " + key + ", info = " + info.toString() + ", value = " + value);
    }

}
