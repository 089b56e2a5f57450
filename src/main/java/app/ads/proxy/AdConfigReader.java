/*
 * Starts every ad source listed in AdSource and waits, for at most three seconds, until each has
 * reported back. A source is started only if the channel rule allows it and all of its required
 * classes load. Each started source is handed to a task that calls its initializer and counts down
 * a latch shared with the waiting thread. A debug path skips the channel rule. The class also
 * returns per-source app keys, read from manifest metadata for one source and from CloudConfig for
 * a fixed list of others.
 */
package app.ads.proxy;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.lib.util.AppInfo;
import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import app.cloud.config.CloudConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdConfigReader {
    public static AtomicBoolean appInitRunning = new AtomicBoolean(false);
    public static AtomicBoolean appInitDone = new AtomicBoolean(false);
    public static AtomicBoolean bannerAudienceInitFlag = new AtomicBoolean(false);
    public static AtomicBoolean debugInitDone = new AtomicBoolean(false);

    public static AtomicBoolean initFailed = new AtomicBoolean(false);
    public static AtomicBoolean audienceInitFlag = new AtomicBoolean(false);
    public static AtomicBoolean appLovinInitialized = new AtomicBoolean(false);

    /**
     * When true, shouldInitSource accepts every source, whatever its gpOnly setting.
     */
    static boolean needSkipChannelCheck = false;

    /**
     * "NUL" marks that the metadata has not been read yet; readAppIdFromMetadata replaces it on
     * its first call.
     */
    private static String cachedAdMobAppId = "NUL";



    public static void initAll(@NonNull Application application) {
        // The latch holds one count per AdSource value, so each source must count down exactly
        // once. Skipped sources count down here, and started ones count down in SdkInitCallback.
        final CountDownLatch countDownLatch = new CountDownLatch(AdSource.values().length);
        boolean isInstallFromGp = ActivityHolder.isInstallFromGp;
        Logger.info("AD.InitHelper", "#sourceInit isInstallFromGP = " + isInstallFromGp);
        for (final AdSource adSource : AdSource.values()) {
            if (shouldInitSource(adSource.gpOnly, isInstallFromGp) && classesExist(adSource.requiredClasses)) {
                Logger.info("AD.InitHelper",adSource.sourceName + " is initializing");
                initSource(application, adSource, countDownLatch);
            } else {
                Logger.debug("AD.InitHelper",adSource.sourceName + " is not Support");
                // A skipped source is marked as not initialized, so a value left from an earlier
                // run does not remain.
                adSource.initSucceeded = false;
                countDownLatch.countDown();
            }
        }
        try {
            // The wait ends when every count is gone or after three seconds. A timeout is not
            // reported, and a slow source keeps its old initSucceeded value until its task
            // finishes.
            countDownLatch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.error("AD.InitHelper","#sourceInit countDownLatch e =" + e);
        }
        Logger.info("AD.InitHelper","#sourceInit Finished");
    }

    private static String readAppIdFromMetadata(Context context) {
        // The metadata is read under a lock on the interned key literal. Once the result replaces
        // the sentinel, later calls return the cached value without reading again.
        if ("NUL".equals(cachedAdMobAppId)) {
            synchronized ("com.google.android.gms.ads.APPLICATION_ID") {
                cachedAdMobAppId = AppInfo.getMetaString(context
                    , "com.google.android.gms.ads.APPLICATION_ID");
            }
        }
        return cachedAdMobAppId;
    }

    /**
     * debug代码
     */
    public static void debugInitAll(@NonNull Context context) {
        // This uses the same latch scheme as initAll, but with no channel check, so only the
        // class-presence test can skip a source.
        final CountDownLatch countDownLatch = new CountDownLatch(AdSource.values().length);
        for (final AdSource adSource : AdSource.values()) {
            if (!classesExist(adSource.requiredClasses)) {
                Logger.debug("AD.InitHelper", "sourceDebugSetting " + adSource.sourceName + " is not Support");
                adSource.initSucceeded = false;
                countDownLatch.countDown();
            } else {
                 Logger.info("AD.InitHelper",adSource.sourceName + " is initializing" );
                debugInitSource(context, adSource, countDownLatch);
            }
        }
        try {
            countDownLatch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
             Logger.info("AD.InitHelper", "#sourceDebugSetting countDownLatch e =" + e);
        }
         Logger.info("AD.InitHelper", "#sourceDebugSetting Finished" );
    }

    public static void applyDebugSettings(@NonNull Context context) {
        debugInitAll(context);
    }

    /**
     * getAppId and getAppKey both delegate to getAdSourceAppKey, so they return the same value for
     * the same key.
     */
    public static String getAppId(@NonNull Context context, @NonNull String sourceKey) {
        return getAdSourceAppKey(context, sourceKey);
    }

    public static String getAppKey(@NonNull Context context, @NonNull String sourceKey) {
        return getAdSourceAppKey(context, sourceKey);
    }

    public static String getAdSourceAppKey(@NonNull Context context, @NonNull String sourceKey) {
        // TextUtils.isEmpty also treats null as empty, so null and "" both return "".
        if (TextUtils.isEmpty(sourceKey)) {
            Logger.info("AD.InitHelper", "#getAdSourceAppKey sourceKey = " + sourceKey + " return empty ");
            return "";
        }
        String appKey;
        // The first case reads from manifest metadata, the listed cases ask CloudConfig, and any
        // other key, such as "Other", returns "". Every non-empty result is trimmed.
        switch (sourceKey) {
            case "AdMob":
                appKey = readAppIdFromMetadata(context);
                Logger.info("AD.InitHelper", "#getAdSourceAppKey " + " sourceKey = " + sourceKey + "; From metadata = " + appKey);
                return appKey.trim();
            case "Fb":
            case "Vungle":
            case "AdColony":
            case "AppLovin":
            case "Mopub":
            case "IronSource":
            case "Fyber":
            case "UnityAds":
                String appKeyFromConfig = CloudConfig.getAppKey(sourceKey);
                Logger.info("AD.InitHelper", "#getAdSourceAppKey sourceKey = " + sourceKey + "; appKeyFromConfig = " + appKeyFromConfig);
                return appKeyFromConfig.trim();
            default:
                Logger.info("AD.InitHelper", "#getAdSourceAppKey sourceKey = " + sourceKey + " return empty ");
                return "";
        }
    }


    private static void initSource(Application application, AdSource adSource, CountDownLatch countDownLatch) {
        // The task's callback performs the reflective initialization and counts down the latch.
        TaskHelper.runTask(new SdkInitCallback(adSource, application, countDownLatch));
    }

    private static void debugInitSource(Context context, AdSource adSource, CountDownLatch countDownLatch) {
        TaskHelper.runTask(new DebugInitCallback(adSource, context, countDownLatch));
    }

    /**
     * For example, with gpOnly true and an install that did not come from GP, the result is false
     * unless needSkipChannelCheck is set. With gpOnly false, the result is always true.
     */
    private static boolean shouldInitSource(boolean gpOnly, boolean isInstallFromGp) {
        Logger.debug("AD.InitHelper"," needSkipChannelCheck = " + needSkipChannelCheck);
        if (needSkipChannelCheck) {
            return true;
        }
        if (gpOnly) {
            return isInstallFromGp;
        }
        return true;
    }

    /**
     * Empty or null names are skipped, so an empty list returns true. Any Throwable while loading
     * a class, including linkage errors, returns false.
     */
    private static boolean classesExist(String... classNames) {
        try {
            for (String className : classNames) {
                if (!TextUtils.isEmpty(className)) {
                    Class.forName(className);
                }
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
