/*
 * Sets up the IronSource SDK once per process and ties its pause and resume to the host activity.
 * initialize schedules a one-time task that reads the advertiser ID, uses a fixed fallback ID when
 * it is empty, sets it as the user ID, tries to start the SDK and registers lifecycle callbacks.
 * initializeIronSource only runs once an activity is held and an app key is configured, so the
 * callbacks keep retrying it on each created or resumed activity until it succeeds. After the SDK
 * starts, the current consent is pushed to it, and parseISError turns SDK error codes into
 * AdException codes.
 */
package com.talnero.ads.loader.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import ads.request.ConsentManager;
import app.ads.proxy.ActivityHolder;
import app.ads.proxy.AdConfigReader;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.talnero.ads.base.AdException;

import java.util.concurrent.atomic.AtomicBoolean;

public class IronSourceHelper {

    private static final String TAG = "IronSourceHelper";
    /**
     * Set only after a non-empty app key is found, so attempts that return early leave it false
     * and a later lifecycle callback retries.
     */
    private static AtomicBoolean hasInit = new AtomicBoolean(false);

    /**
     * The first initialize call flips this to false, so the background task and the callback
     * registration happen at most once.
     */
    private static AtomicBoolean IS_FIRST_INIT = new AtomicBoolean(true);
    private static final String FALLBACK_USER_ID = "userId";

    private static IronSourceHelper INSTANCE;

    private IronSourceHelper() {
    }

    /**
     * Lazily creates the single instance, checking again under the class lock so that concurrent
     * first calls create only one.
     */
    public static IronSourceHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (IronSourceHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new IronSourceHelper();
                }
            }
        }
        return INSTANCE;
    }

    private static void initIronSource(final Application application, final String gaid) {
        // The user ID is set before the first initializeIronSource attempt on the next line.
        IronSource.setUserId(gaid);

        // This first attempt returns early if no activity is held yet or no key is configured; the
        // callbacks registered below then try again.
        initializeIronSource();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                initializeIronSource();
                Logger.debug(TAG, String.format("onActivityCreated: %s", activity.getClass().getSimpleName()));
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.debug(TAG, String.format("onActivityStarted: %s", activity.getClass().getSimpleName()));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.debug(TAG, String.format("onActivityResumed: %s", activity.getClass().getSimpleName()));
                initializeIronSource();
                // The class must match the host activity class exactly, so subclasses and other
                // activities only log and never forward resume or pause to the SDK.
                if (activity.getClass() == ActivityHolder.hostActivityClass) {
                    IronSource.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.debug(TAG, String.format("onActivityPaused: %s", activity.getClass().getSimpleName()));
                if (activity.getClass() == ActivityHolder.hostActivityClass) {
                    IronSource.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.debug(TAG, String.format("onActivityStopped: %s", activity.getClass().getSimpleName()));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Logger.debug(TAG, String.format("onActivitySaveInstanceState: %s", activity.getClass().getSimpleName()));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.debug(TAG, String.format("onActivityDestroyed: %s", activity.getClass().getSimpleName()));
            }
        });
    }

    public static void initialize(final Application application) {
        // compareAndSet lets only the first caller through; later calls return without scheduling
        // anything.
        if (IS_FIRST_INIT == null || IS_FIRST_INIT.compareAndSet(true, false)) {
            TaskHelper.submitTask(new TaskHelper.NamedTask() {
                @Override
                public void execute() {

                    String gaid = IronSource.getAdvertiserId(application);
                    // A null or empty advertiser ID falls back to the fixed "userId" string.
                    if (TextUtils.isEmpty(gaid)) {
                        gaid = FALLBACK_USER_ID;
                    }
                    initIronSource(application, gaid);
                }
            });
        }
    }


    public static void initializeIronSource() {
        // An activity is required because the key lookup and both SDK init calls take it.
        if (!hasInit.get() && ActivityHolder.getActivity() != null) {
            String appKey = AdConfigReader.getAppKey(ActivityHolder.getActivity(), "IronSource");
            Logger.debug(TAG, "initializeIronSource appKey = " + appKey);
            // Returning here leaves hasInit false, so the next created or resumed activity
            // retries.
            if (TextUtils.isEmpty(appKey)) {
                return;
            }
            // The flag is set before the SDK calls below, so those calls run at most once once a
            // key has been found.
            hasInit.set(true);
            Logger.debug(TAG, "initializeIronSource");
            // Interstitial and rewarded video go through demand-only init, and banners through
            // regular init, both with the same key.
            IronSource.initISDemandOnly(ActivityHolder.getActivity(), appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.init(ActivityHolder.getActivity(), appKey, IronSource.AD_UNIT.BANNER);
            // Consent from ConsentManager is applied right after init; later changes must come
            // through notifyConsentStates.
            notifyConsentStates(ConsentManager.getInstance().isConsentGranted());
        }
    }

    public static void notifyConsentStates(boolean consent) {
        IronSource.setConsent(consent);
    }

    // Maps IronSource error codes to AdException codes.
    public static AdException parseISError(IronSourceError error) {
        int code;
        // Example: error 1032 maps to 9011, 606 to 1001 and 1021 to 1003, while any code not
        // listed, such as 500, maps to 1.
        switch (error.getErrorCode()) {
            case 508:
            case 1032:
                code = 9011;
                break;
            case 607:
            case 608:
            case 609:
            case 1025:
            case 1052:
            case 1055:
                code = 9008;
                break;
            case 605:
            case 606:
                code = 1001;
                break;
            case 1020:
            case 1021:
                code = 1003;
                break;
            default:
                code = 1;
                break;
        }
        return new AdException(code);
    }

    public static void setTestingMode(Context context) {
        Logger.verbose(TAG, "setTestingMode");
        // Turns on debug output for the IronSource adapters.
        IronSource.setAdaptersDebug(true);
    }
}
