/*
 * Flushes every event-enabled collector of the requested type on the stats queue, while the caller
 * blocks on the latch until this finishes.
 */
package com.talnero.analytics;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.concurrent.CountDownLatch;

import app.assertion.Logger;
import app.task.TaskHelper;

/**
 * Flushes the collectors of one type for Stats.syncDispatch, which waits on done.
 */
final class DispatchTask extends TaskHelper.NamedTask {
    final String cmd;
    final Class<? extends AnalyticsCollector> collectorType;
    final CountDownLatch done = new CountDownLatch(1);
    /**
     * Read by the waiting thread once the latch opens; true if any matching collector was flushed.
     */
    volatile boolean dispatched;

    DispatchTask(String cmd, Class<? extends AnalyticsCollector> collectorType) {
        super(cmd);
        this.cmd = cmd;
        this.collectorType = collectorType;
    }

    @Override
    public void doWork() {
        try {
            for (AnalyticsCollector collector : Stats.get().mAnalyticsCollectors) {
                if (collector.isEventEnabled() && collectorType.isInstance(collector)) {
                    collector.flush();
                    dispatched = true;
                }
            }
            Logger.debug("Stats", "syncDispatch(): " + cmd + ", dispatched = " + dispatched);
        } finally {
            // Counted down in finally, so a flush that throws still releases the waiting caller.
            done.countDown();
        }
    }
}
