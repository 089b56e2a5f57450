/*
 * Keeps one lazily created tracker whose static SparseArray of activities is shared by all
 * callers, keyed by int ids taken from each activity's hashCode. register hands the tracker to an
 * ActivityLifecycleListener on the application. finishSameActivities scans that array and finishes
 * every tracked BaseActivity whose manager id equals the new activity's.
 */
package com.talnero.paysdk.base.activity;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

public class ActivityTracker {

    /**
     * Static, so every tracker instance and package class reads the same array.
     */
    static SparseArray<Activity> activities = new SparseArray<>();
    private static ActivityTracker instance;
    public int noActivityId = -1;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                instance = new ActivityTracker();
            }
        }
        return instance;
    }

    /**
     * A null activity maps to noActivityId, which is -1 unless changed; any other activity maps to
     * its hashCode.
     */
    final int getActivityId(Activity activity) {
        return activity == null ? noActivityId : activity.hashCode();
    }

    /**
     * Track the activity.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    /**
     * Finish activities which have the same manager ID with the new start activity.
     */
    public void finishSameActivities(Activity newActivity) {
        // An activity that is not a BaseActivity finishes nothing.
        if (newActivity instanceof BaseActivity) {
            BaseActivity spActivity = (BaseActivity) newActivity;
            int managerId = spActivity.getManagerId();
            // Manager ids are compared with ==, so the default 0 matches every tracked
            // BaseActivity that also kept 0; the new activity is finished too if it is already in
            // the array.
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.valueAt(i);
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    if (baseActivity.getManagerId() == managerId) {
                        baseActivity.finish();
                    }
                }
            }
        }
    }
}
