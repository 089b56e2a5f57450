/*
 * Reads app and SDK identity values from several sources. The app id comes from the static appId
 * field, or else from manifest meta-data. Package name and version code come from the Context.
 * Version name and SDK level are fixed constants, and channel and user id come from the SDK's
 * global ad settings. Failed lookups are caught and turned into defaults (empty string, -1 or
 * false) instead of exceptions.
 */
package ad.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talnero.ads.openapi.ShareItAd;

/**
 * app 的信息，如 packageName，versionCode 等
 */
public class AppInfo {

    /**
     * A non-empty value set here takes precedence in getAppId; while it stays empty, every call
     * reads the manifest.
     */
    public static String appId = "";

    public static String getAppId(Context context) {
        if (TextUtils.isEmpty(appId)) {
            return getMetaString(context, "com.talnero.ads.KEY_APP_ID");
        } else {
            return appId;
        }
    }

    public static String getPackageName(Context context) {
        // A null Context yields the empty string instead of throwing.
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 is returned only when the package manager cannot find this app's own package.
        return -1;
    }

    public static String getVersionName() {
        return "1.0.7.1";
    }

    public static int getSdkVersion() {
        return 7;
    }

    public static String getReleaseChannel() {
        return ShareItAd.getShareItAdSettings() == null ? "" : ShareItAd.getShareItAdSettings().getChannel();
    }

    public static String getUserId() {
        return ShareItAd.getShareItAdSettings() == null ? "" : ShareItAd.getShareItAdSettings().getUserId();
    }

    public static String getMetaString(@NonNull Context context, @NonNull String key) {
        String packageName = context.getPackageName();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // With no manifest meta-data, metaData is null and the caught exception gives the
            // empty string; a missing key instead yields null from Bundle.getString.
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean getMetaBoolean(@NonNull Context context, @NonNull String key) {
        String packageName = context.getPackageName();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Bundle.getBoolean gives false for a missing key and the catch also gives false, so
            // false covers unset, unreadable and disabled.
            return appInfo.metaData.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean shouldAutoRequestPermission(Context context) {
        return getMetaBoolean(context, "com.sunit.AUTO_REQUEST_PERMISSION");
    }
}
