/*
 * Sets a status bar colour on the UI thread when BaseActivity.setStatusBarColor is called off the
 * main thread; run applies it only if the bar is still enabled and the helper exists.
 */
package com.talnero.paysdk.base.activity;

class SetStatusBarColorTask implements Runnable {

    final BaseActivity activity;
    final int color;

    SetStatusBarColorTask(BaseActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public void run() {
        if (activity.isStatusBarEnabled() && activity.statusBarHelper != null) {
            activity.statusBarHelper.setColor(color);
        }
    }
}
