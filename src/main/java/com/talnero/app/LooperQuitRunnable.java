/*
 * Posted by onDestroy after it clears the handler's queue; quits the service's looper thread and
 * logs any exception instead of throwing it.
 */
package com.talnero.app;

import app.assertion.Logger;

class LooperQuitRunnable implements Runnable {
    final DefaultService service;

    LooperQuitRunnable(DefaultService service) {
        this.service = service;
    }


    @Override
    public void run() {
        try {
            service.looperThread.quit();
        } catch (Exception e) {
            Logger.error("DefaultService", "onDestroy looper quit e = " + e.toString());
        }
    }
}
