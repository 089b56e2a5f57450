/*
 * Handles the two buttons of the leave-payment dialog. Both log a "Popup_Click" stats event tagged
 * with the order id; Confirm also leaves the page according to the mode given at construction.
 */
package com.talnero.paysdk.web;

import app.pay.dialog.BaseDialogFragment;
import app.stats.StatsManager;
import app.stats.StatsParams;
import app.pay.upload.PayResultHandler;
import app.util.PayResultUrlUtils;

import java.util.Map;

class LeaveDialogListener implements BaseDialogFragment.Callback {

    final SPWebActivity activity;
    final int mode;

    LeaveDialogListener(SPWebActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCancel() {
        Map<String, String> map = new StatsParams()
                .setOrderId(activity.getOrderId())
                .getParams();
        StatsManager.getInstance().sendSdkEvent(activity, "Popup_Click", "/BankPay/Leave/Stay", map);
    }

    @Override
    public void onConfirm() {
        Map<String, String> map = new StatsParams()
                .setOrderId(activity.getOrderId())
                .getParams();
        StatsManager.getInstance().sendSdkEvent(activity, "Popup_Click", "/BankPay/Leave/Quit", map);
        String url = activity.webViewClient != null ? activity.webViewClient.getPageUrl() : "";
        // If the page already shows a payment result URL, Confirm only logs the event and leaves
        // the page in place.
        if (PayResultUrlUtils.isPayResultUrl(url)) {
            return;
        }
        // Mode 1 stores the manager id for the result handler before ending the session. Mode 2
        // only finishes the page. Any other mode does nothing further.
        if (mode == 1) {
            PayResultHandler.putManagerKey(activity, activity.getManagerId());
            activity.endSession();
        } else if (mode == 2) {
            activity.finishPage();
        }
    }
}
