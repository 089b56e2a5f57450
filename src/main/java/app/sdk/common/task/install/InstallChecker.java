package app.sdk.common.task.install;

import android.content.Context;

/** Whether an installer package is the Play Store. */
public class InstallChecker {

    public static boolean isFromPlayStore(Context context, String installer) {
        // Null or any other installer gives false; the context is not read.
        return "com.android.vending".equals(installer);
    }
}
