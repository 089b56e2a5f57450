/*
 * Builds the analytics collector list at startup: it sets the shared user id from the device id,
 * points AlarmScheduler at ActionReceiver, registers an AnalyticsHandler with ServiceManager, then
 * creates one ServiceCollector, adds it to the list and registers it.
 */
package com.talnero.analytics;

import android.content.Context;

import app.base.service.ServiceManager;
import app.lannerex.AlarmScheduler;
import app.task.DeviceInfo;
import com.talnero.analytics.collectors.AnalyticsCollector;
import com.talnero.analytics.collectors.ServiceCollector;
import com.talnero.app.ActionReceiver;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsCollectorsFactory implements CollectorProvider
{
    @Override
    public List<AnalyticsCollector> createCollectors(Context context)
    {
        List<AnalyticsCollector> collectors = new ArrayList<>();
        // Any exception ends setup at the failing step and is swallowed, so the returned list may
        // be empty.
        try
        {
            ServiceCollector.setUserId(DeviceInfo.getDeviceId(context));

            AlarmScheduler.receiverClass = ActionReceiver.class;
            
            ServiceManager.register(new AnalyticsHandler());

            ServiceCollector collector = new ServiceCollector(context, null, true, true);
            collectors.add(collector);
            ServiceCollector.registerCollector(collector);
        }
        catch (Exception ignored)
        {
        }
        return collectors;
    }
}
