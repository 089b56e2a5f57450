/*
 * Hands a session tag to the AppLifecycle-backed collectors held by Stats.
 */
package com.talnero.analytics;

import com.talnero.analytics.collectors.AnalyticsCollector;
import com.talnero.analytics.collectors.ServiceCollector;

import java.util.Iterator;

import app.task.TaskHelper;

final class SetSessionTagTask extends TaskHelper.NamedTask {
    final String value;

    SetSessionTagTask(String id, String value) {
        super(id);
        this.value = value;
    }

    @Override
    public void doWork() {
        Iterator<AnalyticsCollector> it = Stats.get().mAnalyticsCollectors.iterator();
        while (it.hasNext()) {
            AnalyticsCollector col = it.next();
            // Both tests are needed: setSessionTag exists only on ServiceCollector, and a
            // ServiceCollector built with its session flag off is skipped.
            if (col instanceof ServiceCollector && col.isSessionEnabled()) {
                ((ServiceCollector) col).setSessionTag(value);
            }
        }
    }
}
