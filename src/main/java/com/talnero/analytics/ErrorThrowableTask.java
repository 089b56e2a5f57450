/*
 * Named task that passes a caught Throwable to every Stats collector with events or sessions
 * enabled, then logs the throwable's type.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

final class ErrorThrowableTask extends TaskHelper.NamedTask
{

    final Context context;

    final Throwable error;

    ErrorThrowableTask(String name, Context context, Throwable error)
    {
        super(name);
        this.context = context;
        this.error = error;
    }

    @Override
    public void doWork()
    {
        for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors)
        {
            if (collector.isEventEnabled() || collector.isSessionEnabled())
            {
                collector.logException(context, error);
            }
        }
        // Only the simple class name is logged, for example IOException, not the message or stack
        // trace.
        Logger.log("Stats", "onError(): error = " + error.getClass().getSimpleName());
    }

}
