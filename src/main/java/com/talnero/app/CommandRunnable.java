/*
 * Carries one onStartCommand call's arguments onto DefaultService's looper thread and replays the
 * base class handling there; the int it returns is discarded.
 */
package com.talnero.app;

import android.content.Intent;

class CommandRunnable implements Runnable {
    final DefaultService service;
    final Intent intent;
    final int flags;
    final int startId;

    CommandRunnable(DefaultService service, Intent intent, int flags, int startId) {
        this.service = service;
        this.intent = intent;
        this.flags = flags;
        this.startId = startId;
    }

    @Override
    public void run() {
        service.superOnStartCommand(intent, flags, startId);
    }
}
