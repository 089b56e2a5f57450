/*
 * Quits the looper thread when onDestroy ran before the looper was ready.
 */
package com.talnero.app;

class QuitRunnable implements Runnable {
    final ServiceLooperThread thread;

    QuitRunnable(ServiceLooperThread thread) {
        this.thread = thread;
    }


    @Override
    public void run() {
        thread.quit();
    }
}
