/*
 * Background service that owns a private HandlerThread: onCreate starts it, onStartCommand queues
 * each command onto its looper, and onDestroy stops it. Work arrives as intents whose
 * "HandlerType" extra names an enum constant, and only LannerexUpload leads to work, through
 * LannerexHandler.
 */
package com.talnero.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.talnero.common.services.BackgroundService;
import com.talnero.app.lannerex.LannerexHandler;

import app.assertion.Logger;

public class DefaultService extends BackgroundService{
    private static  int jobId = 1001;
    HandlerThread looperThread;
    /**
     * Set on the looper thread and read in onDestroy; volatile plus the lock on looperThread keep
     * both threads in step.
     */
    volatile Handler handler;
    /**
     * Set by onDestroy when it runs before the handler exists, so the looper thread quits itself
     * once it is ready.
     */
    boolean quitRequested;
    public enum HandlerType {
        LannerexUpload,
        Init,
        Exit;

        /**
         * Matches exactly and is case-sensitive: "Init" gives Init, while "init" or null gives
         * null, because valueOf's exceptions are swallowed.
         */
        public static HandlerType fromString(String stringType) {
            try {
                return valueOf(stringType);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    protected long getTimeoutMillis() {
        return 60000;
    }

    @Override
    public void onCreate(){
        Logger.debug("DefaultService", "onCreate()");
        super.onCreate();
        looperThread = new ServiceLooperThread(this, "DefaultService");
        looperThread.start();
    }

    @Override
    public void onDestroy() {
        Logger.debug("DefaultService", "onDestroy()");
        super.onDestroy();

        // Uses the same lock as onLooperPrepared. Either the handler exists and gets the quit
        // posted after its queue is cleared, or the flag is seen when the handler is made.
        synchronized (looperThread) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.post(new LooperQuitRunnable(this));
            }else{
                quitRequested = true;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("DefaultService", "onStartCommand");
        // getLooper() waits for the thread, so a command that comes before onLooperPrepared is kept
        new Handler(looperThread.getLooper()).post(new CommandRunnable(this, intent, flags, startId));

        // Android O and later get START_NOT_STICKY. Older releases get START_REDELIVER_INTENT, so
        // an unfinished intent is delivered again after a kill.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? START_NOT_STICKY : START_REDELIVER_INTENT;
    }

    // Runs the base class start handling; called from the looper thread
    int superOnStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean isForegroundRequired() {
        return false;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            Logger.debug("DefaultService", "onHandleWork");
            String ext = intent.getStringExtra("HandlerType");
            HandlerType type = HandlerType.fromString(ext);
            if (type == null) {
                return;
            }

            TaskHandler taskHandler=null;
            switch (type) {
                // Init only logs, and Exit only logs and leaves taskHandler null. The default
                // branch, though written before Exit, matters only for constants added later.
                case Init:
                    Logger.debug("DefaultService", "onHandleWork Init");
                    return;
                default:
                    break;
                case Exit:
                    Logger.debug("DefaultService", "onHandleWork Exit");
                    break;
                case LannerexUpload:
                    Logger.debug("DefaultService", "onHandleWork LannerexUpload");
                    taskHandler = new LannerexHandler();
                    break;
            }


            if (taskHandler != null) {
                taskHandler.handle(this, intent, type.toString());
            }
        } catch (Throwable th) {
            Logger.error("DefaultService", "onStartCommand(), DefaultService e = " + th.toString());
        }
    }

    public static final void start(Context context, HandlerType type) {
        try {
            Logger.debug("DefaultService", "start() type = " + type.name());
            Intent intent = new Intent();
            intent.putExtra("HandlerType", type.toString());
            // Any failure here, including a null type at type.name(), is swallowed, so the caller
            // is never told of it.
            BackgroundService.enqueueWork(context, DefaultService.class, jobId, intent, false);
        } catch (Throwable th) {
        }
    }
}
