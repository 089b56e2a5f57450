/*
 * Named task that delivers a keyed event with a parameter map only to Stats collectors that are
 * instances of the given class and have events enabled, after Stats.ignoreByConfig has passed the
 * key.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.HashMap;

final class SpecialEventTask extends TaskHelper.NamedTask
{

    final String key;

    final Context context;

    final Class collectorType;

    final HashMap info;

    SpecialEventTask(String name, String key, Class collectorType, Context context, HashMap info)
    {
        super(name);
        this.key = key;
        this.collectorType = collectorType;
        this.context = context;
        this.info = info;
    }

    @Override
    public void doWork()
    {
        if (Stats.ignoreByConfig(key))
            return;
        for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors)
        {
            // isInstance also matches subclasses, so passing AnalyticsCollector.class would reach
            // every event-enabled collector.
            if (collector.isEventEnabled() && collectorType.isInstance(collector))
            {
                collector.logEventWithParams(context, key, info);
            }
        }
        Logger.log("Stats", "onSpecialEvent(): " + key + ", info = " + info.toString());
    }

}
