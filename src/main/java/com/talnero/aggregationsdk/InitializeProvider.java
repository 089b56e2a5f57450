/*
 * Bootstraps the SDK with no call from the app: Android creates this provider at process start,
 * and its onCreate runs init. init reads four manifest meta-data entries into a map through
 * getMetadataValue and turns each entry that is present into a setting on the builder. It then
 * passes the built setting and the Application to the aggregation class's initInner. The provider
 * serves no data, and each data method returns null or zero.
 */
package com.talnero.aggregationsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitializeProvider extends ContentProvider {
    private static final String TAG = "InitializeProvider";

    /**
     * Value of the mode meta-data entry that selects the test environment.
     */
    private static final String ENV_TEST = "debug";

    /**
     * Meta-data names; getMetadataValue also uses them as the keys of its result map.
     */
    private static final String KEY_META_DATA_CHANNEL = "com.sunit.channel";
    private static final String KEY_META_DATA_ENV = "com.sunit.mode";
    private static final String KEY_META_DATA_HOST_CLASS = "com.sunit.mainActivity";
    private static final String KEY_META_DATA_AD_PROCESS = "com.sunit.adProcess";

    /**
     * Finds this process's name by matching its pid in the running-process list, and returns an
     * empty name when nothing matches.
     */
    private String getCurrentProcessName(@NonNull Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * Fallback for the host class: the first activity that resolves the package's launch intent.
     */
    private String getLauncherActivityName(@NonNull Context context) {
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        if (infos != null) {
            return infos.get(0).activityInfo.name;
        }
        return "";
    }

    /**
     * Builds a map of the non-empty meta-data values. Any exception during the lookup is printed,
     * and the map is returned holding only the keys added before that point, so callers must treat
     * every key as optional.
     */
    private Map<String, String> getMetadataValue(@NonNull Context context) {
        Map<String, String> dataMap = new HashMap<>();
        String packageName = context.getPackageName();
        ApplicationInfo appInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            appInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString(KEY_META_DATA_CHANNEL);
            if (channel != null && !TextUtils.isEmpty(channel)) {
                dataMap.put(KEY_META_DATA_CHANNEL, channel);
            }

            String env = appInfo.metaData.getString(KEY_META_DATA_ENV);
            if (env != null && !TextUtils.isEmpty(env)) {
                dataMap.put(KEY_META_DATA_ENV, env);
            }

            String mainHostClass = appInfo.metaData.getString(KEY_META_DATA_HOST_CLASS);
            if (mainHostClass != null && !TextUtils.isEmpty(mainHostClass)) {
                dataMap.put(KEY_META_DATA_HOST_CLASS, mainHostClass);
            } else {
                mainHostClass = getLauncherActivityName(context);
                if (mainHostClass == null || TextUtils.isEmpty(mainHostClass)) {
                    throw new IllegalStateException("SUnit SDK cannot find launcherActivityName, please check <meta-data " + KEY_META_DATA_HOST_CLASS + "> in Manifest");
                }
                dataMap.put(KEY_META_DATA_HOST_CLASS, mainHostClass);
            }

            // Example: with the ad process set to "app:ad", a process named "app" stores "false",
            // while the process "app:ad" stores "true".
            String adProcess = appInfo.metaData.getString(KEY_META_DATA_AD_PROCESS);
            // without a configured ad process, the current process counts as the ad process
            boolean isMainProcess = TextUtils.equals(TextUtils.isEmpty(adProcess) ? getCurrentProcessName(context) : adProcess,
                    getCurrentProcessName(context));
            // Stored as text because the map holds strings; init parses it back with
            // Boolean.valueOf.
            dataMap.put(KEY_META_DATA_AD_PROCESS, String.valueOf(isMainProcess));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataMap;
    }

    void init(Context context) {
        // Runs only when the application context is an Application, because the final initInner
        // call needs one; otherwise nothing is set up.
        if (context != null && context.getApplicationContext() instanceof Application) {
            SHAREitSetting.Builder builder = new SHAREitSetting.Builder();
            Map<String, String> metadataMap = getMetadataValue(context);
            if (metadataMap.containsKey(KEY_META_DATA_CHANNEL)) {
                SHAREitLog.d(TAG, "init channel=" + metadataMap.get(KEY_META_DATA_CHANNEL));
                builder.setChannel(metadataMap.get(KEY_META_DATA_CHANNEL));
            }
            // The environment is set only when the mode entry exists: "debug" in any letter case
            // gives Test, and any other value gives Prod.
            if (metadataMap.containsKey(KEY_META_DATA_ENV)) {
                SHAREitLog.d(TAG, "init env=" + metadataMap.get(KEY_META_DATA_ENV));
                if (ENV_TEST.equalsIgnoreCase(metadataMap.get(KEY_META_DATA_ENV))) {
                    builder.setEnv(SHAREitEnv.Test);
                } else {
                    builder.setEnv(SHAREitEnv.Prod);
                }
            }
            if (metadataMap.containsKey(KEY_META_DATA_HOST_CLASS)) {
                SHAREitLog.d(TAG, "init mainHostClass=" + metadataMap.get(KEY_META_DATA_HOST_CLASS));
                String className = metadataMap.get(KEY_META_DATA_HOST_CLASS);
                if (className != null && !TextUtils.isEmpty(className)) {
                    // If the named class cannot be loaded, the error is printed and the builder's
                    // host class stays unset.
                    try {
                        builder.setMainHostClass(Class.forName(className));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Defaults to false when the process entry is absent, for example when the meta-data
            // lookup threw before reaching it.
            boolean isMainProcess = false;
            if (metadataMap.containsKey(KEY_META_DATA_AD_PROCESS)) {
                isMainProcess = Boolean.valueOf(metadataMap.get(KEY_META_DATA_AD_PROCESS));
            }
            SHAREitLog.d(TAG, "init isMainProcess=" + isMainProcess);
            builder.setIsMainProcess(isMainProcess);
            SHAREitLog.d(TAG, "call SHAREitAggregation.init");
            SHAREitAggregation.initInner((Application) context.getApplicationContext(), builder.build());
        }
    }

    @Override
    public boolean onCreate() {
        // The whole setup runs synchronously inside this call; returning true reports the provider
        // as loaded.
        init(getContext());
        return true;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // The provider exposes no data, so this and the remaining callbacks do nothing.
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }
}
