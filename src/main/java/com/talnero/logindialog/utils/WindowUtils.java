/*
 * Sets a window's status bar color, first adding the flag that lets the window draw that bar.
 */
package com.talnero.logindialog.utils;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    public static void setStatusBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
