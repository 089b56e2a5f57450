/*
 * A registered callback that adds each created activity to ActivityTracker's shared static map and
 * removes it on destroy, keyed by the tracker's getActivityId. It ignores every other lifecycle
 * event.
 */
package com.talnero.paysdk.base.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the tracker's map of live activities: added when created, removed when destroyed.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final ActivityTracker tracker;

    ActivityLifecycleListener(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // put and remove must compute the same id for one activity, or its entry stays in the map
        // after the activity is destroyed.
        ActivityTracker.activities.put(tracker.getActivityId(activity), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityTracker.activities.remove(tracker.getActivityId(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
