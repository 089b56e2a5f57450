/*
 * Calls onStart with the stored context on each collector in Stats whose session flag is set; the
 * event flag plays no part here.
 */
package com.talnero.analytics;

import android.content.Context;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.Iterator;

import app.task.TaskHelper;

final class CollectorStartTask extends TaskHelper.NamedTask{
    final Context context;
    CollectorStartTask(String id, Context context) {
        super(id);
        this.context = context;
    }

    @Override
    public void doWork() {
        Iterator<AnalyticsCollector> it = Stats.get().mAnalyticsCollectors.iterator();
        while (it.hasNext()){
            AnalyticsCollector col = it.next();
            if(col.isSessionEnabled()){
                col.onStart(context);
            }
        }
    }
}
