/*
 * Handles a picked app. A pick less than a second after the last accepted one is ignored;
 * otherwise it marks the popup selected, hands the app to the callback once and dismisses the
 * popup.
 */
package app.upi.applist;

import android.os.SystemClock;

import app.assertion.Logger;

class AppSelectListener implements AppListPopup.SelectCallback {
    final AppListPopup owner;

    AppSelectListener(AppListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAppSelected(AppInfo info) {
        long delay = SystemClock.uptimeMillis() - AppListPopup.lastClickTime;
        if (delay < 1000) {
            Logger.log("SPUPIAppListHelper", "repeat click "+delay);
            return;
        }
        AppListPopup.lastClickTime = SystemClock.uptimeMillis();

        // This is set before the dismiss, so the dismiss path skips onDismissed.
        owner.selected = true;
        if (owner.callback != null) {
            owner.callback.onAppSelected(info);
            owner.callback = null;
        }
        owner.dismissPopup();
    }
}
