/*
 * Wraps the package manager's installer lookup and AppInfo's app id.
 */
package app.task;

import android.content.Context;

import ad.lib.util.AppInfo;

/** The host app's installer and its SDK app id. */
public class AppUtils {

    public static String getInstallerPackage(Context context) {
        try {
            // Returns null on any exception, such as an unknown package name, and also when no
            // installer is recorded.
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppId(Context context) {
        return AppInfo.getAppId(context);
    }
}
