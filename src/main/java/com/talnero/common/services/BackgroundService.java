package com.talnero.common.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * A started service for short background work: each command's intent goes to onHandleWork on the
 * thread that calls onStartCommand, and the service stops itself when the work ends or its time
 * (getTimeoutMillis) is up.
 */
public abstract class BackgroundService extends Service {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The foreground start is used only from Android O, where startForegroundService exists;
     * earlier versions get a plain start.
     */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work, boolean foreground) {
        work.setClass(context, cls);
        if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(work);
        } else {
            context.startService(work);
        }
    }

    protected abstract long getTimeoutMillis();

    /** Whether the work needs a foreground service. */
    protected abstract boolean isForegroundRequired();

    protected abstract void onHandleWork(@NonNull Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Stops this start only if the work has not ended within getTimeoutMillis.
        Runnable stop = new Runnable() {
            @Override
            public void run() {
                stopSelf(startId);
            }
        };
        mainHandler.postDelayed(stop, getTimeoutMillis());
        try {
            // A null intent does no work but still reaches stopSelf.
            if (intent != null) {
                onHandleWork(intent);
            }
        } finally {
            // Drops the pending timeout so it cannot fire after the work ends. stopSelf(startId)
            // keeps the service running if a newer start has arrived.
            mainHandler.removeCallbacks(stop);
            stopSelf(startId);
        }
        // A killed service is not restarted for this command.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
