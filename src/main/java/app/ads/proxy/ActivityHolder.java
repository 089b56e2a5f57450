/*
 * Holds the ad SDK's process-wide start state and runs its start-up. The first init call stores
 * the settings, claims initInProgress and hands the first step to a background task; the second
 * init overload then queues the SDK and ad tasks. finishInit sets initialized and releases the
 * listeners queued by addInitializeListener, both under one lock. The lifecycle callbacks keep a
 * weak reference to the latest created or resumed activity and write the main activity's state
 * number.
 */
package app.ads.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import ads.request.AdLoader;
import app.sdk.common.task.install.InstallChecker;
import app.task.AppUtils;

import com.talnero.ads.loader.helper.BannerAdHelper;
import com.talnero.ads.openapi.DebugSetting;
import com.talnero.ads.openapi.ShareItAdSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The ad SDK's state and start: the settings, the init tasks (cloud config, then the network SDKs),
 * the current activity and the main activity's lifecycle state (1 created ... 4 paused, 5 stopped,
 * 6 destroyed).
 */
public class ActivityHolder {
    private static final String TAG = "AD.ShareItAdProxy";

    public static ShareItAdSettings settings;
    public static Class hostActivityClass;
    public static boolean isInstallFromGp;
    /**
     * Written from the lifecycle callbacks and volatile, so readers on other threads see the
     * latest number.
     */
    public static volatile int mainActivityState;

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicBoolean sdkReady = new AtomicBoolean(false);
    public static final AtomicBoolean adReady = new AtomicBoolean(false);
    public static final AtomicBoolean initInProgress = new AtomicBoolean(false);
    public static final AtomicBoolean firstReceiveNetChange = new AtomicBoolean(true);

    private static final List<InitializeListener> initializeListeners = new ArrayList<>();
    private static final Set<String> unconfiguredLayers = new HashSet<>();
    /**
     * A weak reference, so holding the current activity does not stop it from being collected; the
     * reference is replaced, never changed, and get() may return null at any time.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public interface InitializeListener {
        void onInitializeFinished();
    }

    /** Keeps the settings and starts the init in the background: cloud config first. */
    public static void init(Application application, ShareItAdSettings adSettings) {
        // The settings and the application context are stored on every call, even one that then
        // returns early, such as a call from a non-main process.
        settings = adSettings;
        AppContext.set(application);
        // A null isMainProcess counts as the main process, because only Boolean.FALSE stops here.
        // The compare-and-set lets one caller past while initInProgress is false, so two threads
        // calling at once start one init.
        if (Boolean.FALSE.equals(adSettings.isMainProcess())
                || initialized.get() || !initInProgress.compareAndSet(false, true)) {
            return;
        }
        hostActivityClass = adSettings.getMainActivityClass();
        isInstallFromGp = InstallChecker.isFromPlayStore(application, AppUtils.getInstallerPackage(application));
        AdLoader.init(new ShareItAdProxy());
        TaskHelper.submitTask(new CloudConfigInitTask("AD.Init.Cloud", DebugSetting.isDebugModeForAd(), application));
    }

    /** After the cloud config: the SDK tasks and the network SDKs; in debug the channel rule is off. */
    public static void init(Application application, boolean debugMode) {
        // Set before the tasks are submitted, so they see the channel rule already chosen.
        AdConfigReader.needSkipChannelCheck = debugMode;
        TaskHelper.submitTask(new SdkInitTask("AD.Init.Sdk"));
        TaskHelper.submitTask(new RunnableTask("AD.Init.Ad", new AdInitRunnable(application)));
    }

    static void initAdSdk(Application application) {
        AdConfigReader.initAll(application);
    }

    /** Tracks the activities and listens for network changes. */
    static void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        application.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static void finishInit() {
        List<InitializeListener> listeners;
        // Setting initialized and taking the snapshot under the same lock as addInitializeListener
        // means each listener is either in the snapshot or sees initialized true and runs itself,
        // never both and never neither.
        synchronized (initializeListeners) {
            initialized.set(true);
            listeners = new ArrayList<>(initializeListeners);
            initializeListeners.clear();
        }
        // Listeners run after the lock is released, on the thread that called finishInit; one that
        // throws stops the rest.
        for (InitializeListener listener : listeners) {
            listener.onInitializeFinished();
        }
    }

    public static void addInitializeListener(InitializeListener listener) {
        synchronized (initializeListeners) {
            if (!initialized.get()) {
                initializeListeners.add(listener);
                return;
            }
        }
        // Already initialized, so the listener runs at once on the caller's thread, outside the
        // lock.
        listener.onInitializeFinished();
    }

    public static boolean isSdkInitialized() {
        return sdkReady.get();
    }

    public static boolean isSdkInit() {
        return isSdkInitialized();
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static Activity getActivity() {
        return getCurrentActivity();
    }

    /** The current activity, else the application. */
    public static Context getContext() {
        Activity activity = getCurrentActivity();
        // The weak reference can be cleared without any activity being destroyed, so the
        // application context is the fallback.
        return activity != null ? activity : AppContext.getContext();
    }

    /** Notes, once each, a layer that was asked for but is not in the cloud config. */
    public static void recordLayer(String layerId) {
        synchronized (unconfiguredLayers) {
            // Set.add returns false for an id already held, so each layer id is warned about once
            // per process.
            if (unconfiguredLayers.add(layerId)) {
                Logger.w(TAG, "layer not in the cloud config: " + layerId);
            }
        }
    }

    private static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private void onState(Activity activity, int state) {
            // With no host class, every activity's state is recorded. Otherwise only an exact
            // class match counts, so a subclass of the host is ignored.
            if (hostActivityClass == null || activity.getClass() == hostActivityClass) {
                mainActivityState = state;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
            onState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            onState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming makes the activity current again, for example after returning from a second
            // activity created on top of it.
            currentActivity = new WeakReference<>(activity);
            onState(activity, 3);
            BannerAdHelper.refreshBannerAd();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            onState(activity, 5);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the current one, so finishing a
            // background activity leaves the foreground one in place.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
            onState(activity, 6);
        }
    }
}
