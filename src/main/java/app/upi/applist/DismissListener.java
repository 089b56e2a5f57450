/*
 * On dismiss, reports onDismissed only when no app was picked, then clears the callback so that it
 * fires at most once.
 */
package app.upi.applist;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final AppListPopup owner;

    DismissListener(AppListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (!owner.selected) {
            if (owner.callback != null) {
                owner.callback.onDismissed();
                owner.callback = null;
            }
        }
    }
}
