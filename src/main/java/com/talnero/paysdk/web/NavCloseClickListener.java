/*
 * Sends a tap on the navigation bar's close button to the activity's finishCurrent.
 */
package com.talnero.paysdk.web;

import android.view.View;

class NavCloseClickListener implements View.OnClickListener {

    final SPWebActivity activity;

    NavCloseClickListener(SPWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCurrent();
    }
}
