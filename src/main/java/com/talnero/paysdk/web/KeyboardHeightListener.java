/*
 * Measures the soft keyboard's height on each global layout pass and reports it to the activity,
 * which forwards it to the page. Small differences are treated as no keyboard.
 */
package com.talnero.paysdk.web;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.sdk.pay.util.NavigationBarUtils;
import app.sdk.pay.util.StatusBarUtils;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SPWebActivity activity;

    KeyboardHeightListener(SPWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        activity.webViewContainer.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // Worked example: a decor height of 2400, a status bar of 80 and a visible frame of 1400
        // give 920. With the keyboard hidden, the visible frame is about 2320 and the difference
        // is about 0.
        int heightDifference = screenHeight - StatusBarUtils.getStatusBarHeight(activity) - (r.bottom - r.top);
        // 减去虚拟按键的高度
        if (heightDifference > 100) {
            heightDifference -= NavigationBarUtils.getNavigationBarHeight(activity);
        } else {
            heightDifference = 0;
        }
        activity.sendKeyboardHeight(heightDifference);
    }
}
