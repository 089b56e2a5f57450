/*
 * Starts the upload service at most once per three hours, and only when a network is available.
 * The last start time is kept in LannerexSettings: it is read to enforce the gap and written only
 * after the start call.
 */
package com.talnero.app.lannerex;

import app.network.NetworkChecker;
import app.lannerex.AlarmScheduler;
import app.lannerex.LannerexSettings;
import app.assertion.Logger;
import app.context.AppContext;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.talnero.app.DefaultService;
import com.talnero.app.ServiceMarker;

/**
 * 说明：
 *     beyla的执行触发。
 */
public class LannerexUploadTrigger implements ServiceMarker {

    public void triggerUpload(Context context, Intent intent) {
        Pair<Boolean, Boolean> networkStatus = NetworkChecker.getNetworkStatus(context);
        // Both flags of the network pair must be false to give up; either one being true is enough
        // to go on.
        if(!networkStatus.first && !networkStatus.second) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        long minInterval = 3 * 3600 * 1000L;//3个小时
        // With Math.abs, a stored time that lies in the future also counts as a gap: a stored time
        // one hour ahead gives 3,600,000 ms, which is below 10,800,000 ms, so the call returns.
        long intervalTime = Math.abs(nowTime - LannerexSettings.getLastBroadcastTime());
        if (intervalTime< minInterval ) {
            Logger.e("LannerexHandler", "can not use lannerex in default time!");
            return;
        }
        DefaultService.start(context, DefaultService.HandlerType.LannerexUpload);
        // The time is stored only after start returns, so if start throws, the next trigger is not
        // held back.
        LannerexSettings.setLastBroadcastTime(nowTime);
    }

    /** Runs when the service's thread starts: the next alarm is due in 10 hours. */
    public static void init() {
        AlarmScheduler.updateAlarm(AppContext.getContext());
    }
}
