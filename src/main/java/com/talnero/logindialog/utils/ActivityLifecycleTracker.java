/*
 * Forwards activity lifecycle events into SessionTracker's shared static state to decide when a
 * usage session starts, pauses and ends. A resume after a stop reports a session start and
 * restarts the report timer. A stop of the activity last recorded as current pauses the timer and
 * saves session time, and destroying the last activity ends an active session. Activities are
 * compared by simple class name, so two instances of one class count as the same activity.
 */
package com.talnero.logindialog.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SessionTracker.onCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        SessionTracker.onResumed(activity);

        // wasStopped is set only in onActivityStopped, so this branch runs on returning to the
        // foreground, not on every switch between activities.
        if (SessionTracker.wasStopped) {
            SessionTracker.reportSessionStart();
            SessionTracker.wasStopped = false;

            SessionTracker.startReportTimer();

        }

        // This check runs before currentActivityName is overwritten below, so switchedActivity is
        // true only when the resumed class differs from the last resumed one.
        if(!activity.getClass().getSimpleName().equals(SessionTracker.currentActivityName)){
            SessionTracker.switchedActivity = true;
        }else{
            SessionTracker.switchedActivity = false;
        }

        SessionTracker.currentActivityName = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SessionTracker.onPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // Stops of any other activity are ignored: when A opens B, B resumes before A stops, so
        // A's stop does not pause the session.
        if(activity.getClass().getSimpleName().equals(SessionTracker.currentActivityName)) {

            SessionTracker.wasStopped = true;
            SessionTracker.pauseReportTimer();

            SessionTracker.saveSessionTime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The name is removed before isLastActivity is checked.
        SessionTracker.activityNames.remove(activity.getClass().getSimpleName());

        if (SessionTracker.sessionActive && SessionTracker.isLastActivity(activity)) {

            // end session
            SessionTracker.sessionActive = false;
            SessionTracker.reportSessionEnd();
        }
    }
}
