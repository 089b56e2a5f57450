/*
 * Turns on translucent status and creates a StatusBarDelegate for an activity, optionally bound to
 * a given ViewGroup. Both constructors leave the delegate null when the activity or its window is
 * null or the API is below KitKat. The id-based constructor also does this when the view is not
 * found. Every setter checks the delegate first, so a helper without one ignores all calls. A new
 * delegate always starts in light mode.
 */
package com.talnero.paysdk.base.activity;

import app.pay.base.context.AppContext;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarHelper {

    private StatusBarDelegate delegate;

    public StatusBarHelper(Activity activity, int viewId) {
        if (activity == null || activity.getWindow() == null ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // A missing view returns before any window flag is set, so the activity keeps its normal
        // status bar.
        ViewGroup view = activity.findViewById(viewId);
        if (view == null) {
            return;
        }
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        delegate = new StatusBarDelegate(activity, view);

        // BaseActivity.setupStatusBar turns this off again when the status bar is disabled.
        delegate.setLightStatusBar(true);
    }

    public void setLightStatusBar(boolean isLight) {
        if (delegate != null) {
            delegate.setLightStatusBar(isLight);
        }
    }

    public void setColorRes(int colorRes) {
        if (delegate != null) {
            // The colour resource is read through AppContext's resources rather than the
            // activity's.
            delegate.setColor(AppContext.getInstance().getResources().getColor(colorRes));
        }
    }

    public void setColor(int color) {
        if (delegate != null) {
            delegate.setColor(color);
        }
    }

    public void setDrawable(Drawable drawable) {
        if (delegate != null) {
            delegate.setDrawable(drawable);
        }
    }


    public StatusBarHelper(Activity activity) {
        if (activity == null || activity.getWindow() == null ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Same as the id-based constructor but with no target view, so the delegate is built from
        // the activity alone.
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        delegate = new StatusBarDelegate(activity);
        delegate.setLightStatusBar(true);
    }

}
