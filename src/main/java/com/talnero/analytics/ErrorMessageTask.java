/*
 * Named task that reports an error given as text to the collectors held by Stats; doWork wraps the
 * text in a new Exception for each collector with events or sessions enabled, then writes the
 * message to the log.
 */
package com.talnero.analytics;

import android.content.Context;

import app.assertion.Logger;
import app.task.TaskHelper;
import com.talnero.analytics.collectors.AnalyticsCollector;

final class ErrorMessageTask extends TaskHelper.NamedTask
{

    final Context context;

    final String errorMessage;

    ErrorMessageTask(String name, Context context, String errorMessage)
    {
        super(name);
        this.context = context;
        this.errorMessage = errorMessage;
    }

    @Override
    public void doWork()
    {
        for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors)
        {
            if (collector.isEventEnabled() || collector.isSessionEnabled())
            {
                collector.logException(context, new Exception(errorMessage));
            }
        }
        Logger.log("Stats", "onError(): error = " + errorMessage);
    }

}
