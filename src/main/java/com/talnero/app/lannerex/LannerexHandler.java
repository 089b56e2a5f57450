/*
 * Hands a task command to the analytics dispatcher for the service collector, letting only one run
 * proceed at a time across all instances. A static flag is claimed before the work and cleared
 * afterwards.
 */
package com.talnero.app.lannerex;

import app.assertion.Logger;

import android.content.Context;
import android.content.Intent;

import com.talnero.analytics.Stats;
import com.talnero.analytics.collectors.ServiceCollector;
import com.talnero.app.TaskHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class LannerexHandler implements TaskHandler {
    // 防止重复执行
    private static final AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public int handle(Context context, Intent intent, String cmd) {
        // compareAndSet claims the flag atomically, so of two simultaneous calls only one gets
        // true; the other returns 0 without dispatching.
        if (!running.compareAndSet(false, true)) {
            return 0;
        }
        try {
            doLannerexWork(context, cmd);

        } catch (Throwable t) {
        }
        // Every Throwable from the work is caught above, so this reset is reached after each run
        // that claimed the flag.
        running.set(false);
        return 0;
    }

    private void doLannerexWork(Context context, String cmd) {
        Logger.e("LannerexHandler", "begin lannerex work!");
        boolean dispatched = Stats.syncDispatch(context, ServiceCollector.class, cmd);
        if(!dispatched) {
            Logger.e("LannerexHandler", "do not need dispatch!");
            return;
        }

        try {
            // After a successful dispatch the flag stays held for 30 seconds (30 × 1000 ms), so
            // commands arriving in that window are dropped; an interrupt just ends the wait early.
            Thread.sleep(30 * 1000);
        } catch (InterruptedException e) {
        }
    }
}
