package com.talnero.logindialog.utils;

import android.app.Activity;
import android.app.Application;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import app.analytics.StatsEventUtil;

/**
 * The app session as the host's activities show it (game start and end are the game's own
 * calls): it starts when the main activity is created, pauses and resumes as the app leaves and
 * regains the screen, and ends when its last activity is destroyed. ActivityLifecycleTracker
 * feeds it; while on screen, ReportTimerTask reports the time used every minute, and once more at
 * the end. The events go through StatsEventUtil.
 */
public class SessionTracker {
    /**
     * 60 * 1000 = 60,000 ms. This is both the first delay and the period.
     */
    static final long REPORT_PERIOD_MILLIS = 60 * 1000L;

    static final Set<String> activityNames = new HashSet<>();
    static String currentActivityName;
    static boolean switchedActivity;
    /** The app starts off screen, so its first resume reports a session start. */
    static boolean wasStopped = true;
    static boolean sessionActive;

    private static Class mainClass;
    private static Timer reportTimer;
    /**
     * Written by lifecycle callbacks and read by ReportTimerTask on the timer thread, hence
     * volatile.
     */
    private static volatile long resumedAt;
    private static volatile long usedMillis;

    public static void initTracking(Application application, Class clazz) {
        mainClass = clazz;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    static void onCreated(Activity activity) {
        activityNames.add(activity.getClass().getSimpleName());
        // Only the first creation of a mainClass activity starts a session and zeroes the time
        // used. Activities created before it are recorded but start nothing.
        if (!sessionActive && mainClass != null && mainClass.isInstance(activity)) {
            sessionActive = true;
            usedMillis = 0;
            StatsEventUtil.logGameAppStart();
        }
    }

    static void onResumed(Activity activity) {
        resumedAt = System.currentTimeMillis();
    }

    static void onPaused(Activity activity) {
        // Resumed at 10,000 and paused at 70,000 adds 60,000. resumedAt 0 then tells reportUsage
        // the app is off screen.
        usedMillis += System.currentTimeMillis() - resumedAt;
        resumedAt = 0;
    }

    static boolean isLastActivity(Activity activity) {
        // True once the set is empty; the argument is not read. Names are simple class names, so
        // two instances of one class share an entry.
        return activityNames.isEmpty();
    }

    static void reportSessionStart() {
        StatsEventUtil.logGameResume();
    }

    static void reportSessionEnd() {
        reportUsage();
    }

    /** The seconds on screen since the session started. */
    static void reportUsage() {
        // Example: usedMillis 90,000 plus 30,500 on screen gives "120".
        long onScreen = resumedAt == 0 ? 0 : System.currentTimeMillis() - resumedAt;
        StatsEventUtil.logGameAppTime(String.valueOf((usedMillis + onScreen) / 1000));
    }

    static synchronized void startReportTimer() {
        // Any running timer is cancelled first, so only one ever reports.
        pauseReportTimer();
        // A daemon thread, so the timer does not keep the process alive.
        reportTimer = new Timer("SessionTracker.report", true);
        reportTimer.schedule(new ReportTimerTask(), REPORT_PERIOD_MILLIS, REPORT_PERIOD_MILLIS);
    }

    /**
     * A cancelled Timer cannot be rescheduled, so startReportTimer makes a new one.
     */
    static synchronized void pauseReportTimer() {
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
    }

    static void saveSessionTime() {
        StatsEventUtil.logGamePause();
    }
}
