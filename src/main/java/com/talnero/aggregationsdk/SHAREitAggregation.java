/*
 * Wires the SDK's subsystems together at startup and exposes a few static calls for the game.
 * initInner, called from the provider, starts the stats initializer and reads the ad app id from
 * manifest meta-data. It then chooses test or production mode and initializes the pay service,
 * analytics Stats and the ad layer, in that order, with ad settings copied from the setting
 * object. The chosen environment lives in a static field that setEnv can change later. Login,
 * level and event calls forward to the login helper, the event logger and the ad layer.
 */
package com.talnero.aggregationsdk;

import app.analytics.StatsEventUtil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talnero.ads.openapi.DebugSetting;
import com.talnero.ads.openapi.IStats;
import com.talnero.ads.openapi.IUserIdGetter;
import com.talnero.ads.openapi.ShareItAd;
import com.talnero.ads.openapi.ShareItAdSettings;
import com.talnero.analytics.AnalyticsCollectorsFactory;
import com.talnero.analytics.Stats;
import com.talnero.logindialog.utils.GameLoginHelper;
import com.talnero.logindialog.utils.StatsInitializer;
import com.talnero.paysdk.pay.entry.ISPStats;
import com.talnero.paysdk.pay.entry.SPBuildType;
import com.talnero.paysdk.pay.entry.SPPayService;

import java.util.HashMap;

public class SHAREitAggregation {
    private static final String TAG = "SHAREitAggregation";

    /**
     * Meta-data name holding the id that is passed to the pay service, Stats and login.
     */
    private static final String KEY_AD_APP_ID = "com.talnero.ads.KEY_APP_ID";

    /**
     * Production until initInner or setEnv selects test.
     */
    private static SHAREitEnv currentEnv = SHAREitEnv.Prod;

    private static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    private static final String VERSION_NAME = BuildConfig.VERSION_NAME;

    /**
     * Returns null when the entry is absent, or when the lookup throws, which includes an app with
     * no meta-data bundle.
     */
    private static String getAdAppId(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(KEY_AD_APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @deprecated Please use {@link com.talnero.aggregationsdk.InitializeProvider}.
     */
    @Deprecated
    public static void init(Application application, SHAREitSetting setting) {

    }

    static void initInner(Application application, SHAREitSetting setting) {

        // Started first, before the environment is chosen, with the host class and this build's
        // version name.
        StatsInitializer.start(application, setting.getMainHostClass(), VERSION_NAME);

        String adAppId = getAdAppId(application);

        // Both branches set the pay build type before SPPayService.init below runs; only the test
        // branch also raises the ad debug flags.
        if (setting.getEnv() != null && setting.getEnv() == SHAREitEnv.Test) {
            DebugSetting.setTestMode(application);
            SPPayService.setBuildType(SPBuildType.Test);
            currentEnv = SHAREitEnv.Test;
        } else {
            currentEnv = SHAREitEnv.Prod;
            SPPayService.setBuildType(SPBuildType.Prod);
        }

        // adAppId may be null here when the meta-data entry is missing; pay events are routed into
        // Stats.onEvent.
        SPPayService.init(application, adAppId, new ISPStats() {
            @Override
            public void onEvent(Context context, String key, HashMap<String, String> args) {
                Stats.onEvent(context,key,args);
            }
        });

        SHAREitLog.d(TAG, "adAppId=" + adAppId + " currentEnv=" + currentEnv);
        Stats.init(application, new AnalyticsCollectorsFactory(), adAppId);
        ShareItAd.init(application, new ShareItAdSettings.Builder()
                .setMainActivityClass(setting.getMainHostClass())
                .setChannel(setting.getChannel())
                .setUserIdGetter(new IUserIdGetter() {
                    @Override
                    public String getUserId() {
                        return GameLoginHelper.getInstance().getUserId();
                    }
                })
                .setEUAgreed(setting.isEUAgreed())
                .setIsMainProcess(setting.getMainProcess())
                .setStatsImpl(new IStats() {
                    @Override
                    public void onEvent(Context context, String key, HashMap<String, String> args) {
                        StatsEventUtil.logEvent(context, key, args);
                    }

                    @Override
                    public void onHighRandomEvent(Context context, String key, HashMap<String, String> args) {
                        StatsEventUtil.logHighRandomEvent(context, key, args);
                    }

                    @Override
                    public void onRandomEvent(Context context, String key, HashMap<String, String> args) {
                        StatsEventUtil.logRandomEvent(context, key, args);
                    }

                    @Override
                    public void onSpecialEvent(Context context, String key, HashMap<String, String> args, Class<?> send) {
                        StatsEventUtil.logSpecialEvent(context, key, args, send);
                    }
                })
                .build());
    }

    /**
     * 游戏登录
     **/
    public static void userLogin(Context context, String uid, final GameLoginHelper.OnLoginCompleteListener listener) {
        // Reads the ad app id from meta-data again on every call instead of caching it.
        GameLoginHelper.getInstance().userLogin(context, getAdAppId(context), uid, listener);
    }

    public static SHAREitEnv getEnv() {
        return currentEnv;
    }

    /**
     * Switches the environment after startup, repeating initInner's branch. The test branch also
     * sends a broadcast with log and host extras. The production branch sends nothing and does not
     * lower the ad debug flags that an earlier test switch raised.
     */
    public static void setEnv(SHAREitEnv env, Context context) {
        if (env == SHAREitEnv.Test) {
            DebugSetting.setTestMode(context);
            SPPayService.setBuildType(SPBuildType.Test);
            currentEnv = SHAREitEnv.Test;

            Intent intent = new Intent("3b4659df5e461c5e625a2c19a9797afc");
            intent.putExtra("log", "");
            intent.putExtra("host", "dev");
            context.sendBroadcast(intent);
        } else {
            currentEnv = SHAREitEnv.Prod;
            SPPayService.setBuildType(SPBuildType.Prod);
        }
    }

    /**
     * Records the level mark in both the event logger and the ad layer.
     */
    public static void gameLevelStart(String eventId) {
        StatsEventUtil.logGameLevelStart(eventId);
        ShareItAd.gameLevelStart();
    }

    public static void gameLevelEnd(String eventId) {
        StatsEventUtil.logGameLevelEnd(eventId);
        ShareItAd.gameLevelEnd();
    }

    /**
     * The context argument is unused; only the id and properties reach the logger.
     */
    public static void onEvent(Context context, String eventId, HashMap<String, String> properties) {
        StatsEventUtil.logEventWithMap(eventId, properties, false);
    }
}
