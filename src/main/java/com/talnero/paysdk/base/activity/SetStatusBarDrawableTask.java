/*
 * Sets a status bar drawable on the UI thread when BaseActivity.setStatusBarDrawable is called off
 * the main thread; the enabled and null-helper checks are repeated at run time, because the helper
 * may have changed since the task was posted.
 */
package com.talnero.paysdk.base.activity;

import android.graphics.drawable.Drawable;

class SetStatusBarDrawableTask implements Runnable {

    final BaseActivity activity;
    final Drawable drawable;

    SetStatusBarDrawableTask(BaseActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (activity.isStatusBarEnabled() && activity.statusBarHelper != null) {
            activity.statusBarHelper.setDrawable(drawable);
        }
    }
}
