/*
 * Sends a tap on the navigation bar's back button to the activity's back handling.
 */
package com.talnero.paysdk.web;

import android.view.View;

class NavBackClickListener implements View.OnClickListener {

    final SPWebActivity activity;

    NavBackClickListener(SPWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
