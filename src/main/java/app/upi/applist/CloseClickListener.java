/*
 * Close button handler: it dismisses the popup, which reports onDismissed when no app was
 * selected.
 */
package app.upi.applist;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AppListPopup owner;

    CloseClickListener(AppListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissPopup();
    }
}
