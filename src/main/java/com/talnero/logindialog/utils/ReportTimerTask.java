/*
 * Timer job that calls SessionTracker.reportUsage, catching and printing any exception so it does
 * not propagate out of run.
 */
package com.talnero.logindialog.utils;

import java.util.TimerTask;

final class ReportTimerTask extends TimerTask {

    @Override
    public void run() {
        try {
            SessionTracker.reportUsage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
