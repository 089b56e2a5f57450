/*
 * Initializes the MoPub SDK with a fixed init unit ID, registers whichever of two mediation
 * adapter configuration classes can be loaded, and applies consent from ConsentManager once init
 * finishes. Every entry point funnels into the synchronized three-argument initialize.
 * initializeRewardedVideo skips init when an earlier call made with an Activity has already
 * completed it, and calls the listener directly instead. notifyMopubSDK either starts init, whose
 * completion applies consent, or grants or revokes consent right away once the SDK is ready.
 */
package com.talnero.ads.loader.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;
import ads.request.ConsentManager;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MopubHelper {
    private static final String TAG = "AD.MopubHelper";

    private static String UNITID_MOPUB_INIT = "YOUR_MOPUB_AD_UNIT_ID";

    private static volatile MopubHelper mInstance;

    private static Context applicationContext;

    /**
     * True only when the last initializeRewardedVideo call that went on to initialize was given an
     * Activity; together with MoPub.isSdkInitialized it decides the shortcut.
     */
    private static volatile AtomicBoolean hasInitializeRewardedVideo = new AtomicBoolean(false);

    private MopubHelper() {
    }

    private static void doConsent(boolean isConfirm) {
        final PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        // When no manager is returned, consent is left unchanged.
        if (personalInfoManager == null) {
            return;
        }

        if (isConfirm) {
            personalInfoManager.grantConsent();
        } else {
            personalInfoManager.revokeConsent();
        }
    }

    public static MopubHelper getInstance() {
        if (mInstance == null) {
            synchronized (MopubHelper.class) {
                if (mInstance == null) {
                    mInstance = new MopubHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Any Throwable from loading, not only a missing class, yields false, so an absent adapter is
     * skipped and does not abort init.
     */
    private static boolean hasClazz(String clazz) {
        try {
            Class.forName(clazz);
            return true;
        } catch (Throwable throwable) {
            Logger.debug(TAG, "#hasClazz hasNo = " + clazz);
            return false;
        }
    }

    public static void initialize(Application application) {
        initialize(application, null);
    }

    public static void setTestingMode(Context context) {
        Logger.verbose(TAG, "setTestingMode");
    }

    public static void initializeRewardedVideo(Context context, SdkInitializationListener mopubSdkInitializationListener) {
        Logger.verboseFormat(TAG, "#initializeRewardedVideo hasInitializeRewardedVideo = %s ; isAct = %s",
                hasInitializeRewardedVideo, (context instanceof Activity));
        // Example: a first call with an Activity sets the flag; once the SDK reports itself
        // initialized, the next call only fires the listener. A call with an Application context
        // leaves the flag false, so later calls initialize again until one passes an Activity.
        if (hasInitializeRewardedVideo.get() && MoPub.isSdkInitialized()) {
            if (mopubSdkInitializationListener != null) {
                mopubSdkInitializationListener.onInitializationFinished();
            }
            return;
        }
        // Stored before initializing so getApplicationContext can return it.
        applicationContext = context.getApplicationContext();

        hasInitializeRewardedVideo.set(context instanceof Activity);
        initialize(context, MopubHelper.UNITID_MOPUB_INIT, mopubSdkInitializationListener);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void notifyMopubSDK(boolean isConfirm) {
        try {
            // When the SDK is not ready, isConfirm is not used; the init completion listener reads
            // consent from ConsentManager instead.
            if (!MoPub.isSdkInitialized()) {
                initialize(AppContext.getContext(), null);
            } else {
                doConsent(isConfirm);
            }
        } catch (Throwable th) {
            return;
        }
    }

    public static void initialize(Context context, SdkInitializationListener mopubSdkInitializationListener) {
        initialize(context, MopubHelper.UNITID_MOPUB_INIT, mopubSdkInitializationListener);
    }

    /**
     * synchronized keeps calls through any overload from building and starting SDK configurations
     * at the same time.
     */
    public static synchronized void initialize(Context context, final String adUnitId, final SdkInitializationListener mopubSdkInitializationListener) {
        Logger.debug(TAG, "#initialize isActContext = " + (context instanceof Activity));
        try {
            // The same empty map is passed as the settings for each adapter that is registered.
            Map<String, String> mopubInfo = new HashMap<>();

            // Log level follows whether Logger debug output is on; legitimate interest is always
            // allowed.
            SdkConfiguration.Builder builder = new SdkConfiguration.Builder(adUnitId)
                    .withLogLevel(Logger.isDebugEnabled() ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.NONE)
                            .withLegitimateInterestAllowed(true);

            if (hasClazz("com.mopub.mobileads.FacebookAdapterConfiguration")) {
                builder.withMediatedNetworkConfiguration("com.mopub.mobileads.FacebookAdapterConfiguration", mopubInfo);
            }

            if (hasClazz("com.mopub.mobileads.GooglePlayServicesAdapterConfiguration")) {
                builder.withMediatedNetworkConfiguration("com.mopub.mobileads.GooglePlayServicesAdapterConfiguration", mopubInfo);
            }

            MoPub.initializeSdk(context, builder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    // Consent is applied before the caller's listener runs, so the listener sees
                    // it already set.
                    doConsent(ConsentManager.getInstance().isConsentGranted());
                    if (mopubSdkInitializationListener != null) {
                        mopubSdkInitializationListener.onInitializationFinished();
                    }
                }
            });
        } catch (Throwable e) {
            // If building or starting init throws, the error is only logged and the caller's
            // listener is never called.
            Logger.e(TAG, "#initialize throwable = " + e);
        }
    }
}
