package ad.lib.util;

import android.content.Context;

import app.sdk.common.task.install.InstallChecker;
import app.task.AppUtils;

/** Whether the app was installed from the Play Store (its callers ask about their own package). */
public class PackageChecker {

    /**
     * Decided from the installer package of this app.
     */
    public static boolean isFromGooglePlay(Context context, String pkg) {
        return InstallChecker.isFromPlayStore(context, AppUtils.getInstallerPackage(context));
    }
}
