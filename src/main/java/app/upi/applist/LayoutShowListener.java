/*
 * Runs on the first layout of the popup content: it removes itself and, for a WebHost activity,
 * sends the show callback.
 */
package app.upi.applist;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import app.assertion.Logger;

import com.talnero.paysdk.web.WebHost;

class LayoutShowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppListPopup owner;

    LayoutShowListener(AppListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not send the callback
        // again.
        owner.popup.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Sent with an empty payload, and only for a non-empty callback and a WebHost activity.
        if (!TextUtils.isEmpty(owner.showCallback) && owner.activity instanceof WebHost) {
            Logger.log("SPUPIAppListHelper", "PopupWindow call mShowCallback");
            ((WebHost) owner.activity).sendCallback(owner.showCallback, "");
        }
    }
}
