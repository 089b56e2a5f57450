package com.talnero.paysdk.base.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import app.sdk.pay.util.StatusBarUtils;

/**
 * Paints the area under a translucent status bar with a view of the status bar's height, laid over
 * the top of the given container (the window's decor view by default).
 */
public class StatusBarDelegate {
    private final Activity activity;
    private final View tintView;

    public StatusBarDelegate(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.tintView = new View(activity);
        // Added once, at construction, with the status bar height of that moment. Every delegate
        // adds its own view.
        container.addView(tintView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity)));
    }

    public StatusBarDelegate(Activity activity) {
        // Over the decor view, the tint sits at the top edge of the window.
        this(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    public void setLightStatusBar(boolean isLight) {
        // The light status bar flag exists only from Android M. Earlier versions ignore the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only this bit changes, and the other system UI flags are kept. "Light" means dark
            // icons on a light bar.
            decor.setSystemUiVisibility(isLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * setColor and setDrawable replace each other, since both set the background.
     */
    public void setColor(int color) {
        tintView.setBackgroundColor(color);
    }

    public void setDrawable(Drawable drawable) {
        tintView.setBackground(drawable);
    }
}
