/*
 * Looper thread for DefaultService. Once its looper is ready, it publishes the service's Handler,
 * then either quits at once if destroy was already requested or runs LannerexUploadTrigger.init.
 */
package com.talnero.app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.talnero.app.lannerex.LannerexUploadTrigger;

import app.assertion.Logger;

class ServiceLooperThread extends HandlerThread {
    final DefaultService service;

    ServiceLooperThread(DefaultService service, String name) {
        super(name);
        this.service = service;
    }

    @Override
    protected void onLooperPrepared() {
        Looper looper = this.getLooper();

        // Locks the same object as onDestroy; looperThread is this thread, assigned before start.
        synchronized (service.looperThread) {
            service.handler = new Handler(looper);

            if (service.quitRequested) {
                service.handler.post(new QuitRunnable(this));
                return;
            }
        }

        LannerexUploadTrigger.init();
        Logger.debug("DefaultService", "onLooperPrepared end");
    }
}
