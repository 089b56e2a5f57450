/*
 * Named task that sends an event name and string label to each Stats collector with events
 * enabled, then logs both; no config filter or stored flag is involved.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

final class RandomEventLabelTask extends TaskHelper.NamedTask
{

    final Context context;

    final String eventName;

    final String label;

    RandomEventLabelTask(String name, Context context, String eventName, String label)
    {
        super(name);
        this.context = context;
        this.eventName = eventName;
        this.label = label;
    }

    @Override
    public void doWork()
    {
        for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors)
        {
            // Collectors with only sessions enabled are skipped, unlike the error tasks, which
            // accept those too.
            if (collector.isEventEnabled())
            {
                collector.logEventWithLabel(context, eventName, label);
            }
        }
        Logger.log("Stats", "onRandomEvent(): " + eventName + ", label = " + label);
    }

}
