/*
 * Handles three broadcast actions: an install-referrer broadcast that is ignored, an alarm that
 * starts a Lannerex upload through LannerexUploadTrigger, and a package-install status. For the
 * install status, success and failure are only logged. A request for user confirmation launches
 * the installer's confirm intent, unless that intent points into this app's own package.
 */
package com.talnero.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;

import com.talnero.app.lannerex.LannerexUploadTrigger;

import app.assertion.Logger;
import app.context.AppContext;

public class ActionReceiver extends BroadcastReceiver{

    /**
     * Returns true when the intent would land in this package by any of three routes: an explicit
     * component, an explicit package, or the activity the package manager resolves it to. Checking
     * all three also catches implicit intents that still resolve to one of this app's activities.
     */
    private static boolean targetsOwnPackage(Context context, Intent target) {
        String ownPackage = context.getPackageName();
        ComponentName explicit = target.getComponent();
        if (explicit != null && ownPackage.equals(explicit.getPackageName())) {
            return true;
        }
        if (ownPackage.equals(target.getPackage())) {
            return true;
        }
        ComponentName resolved = target.resolveActivity(context.getPackageManager());
        return resolved != null && ownPackage.equals(resolved.getPackageName());
    }

    private void handleInstallResult(Intent intent) {
        Bundle extras = intent.getExtras();
        // Bundle.getInt returns 0 when the key is absent, and 0 equals STATUS_SUCCESS, so a
        // broadcast without a status is logged as a success.
        int status = extras.getInt(PackageInstaller.EXTRA_STATUS);
        String message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE);
        switch (status) {
            case PackageInstaller.STATUS_SUCCESS:
                Logger.debug("DefaultReceiver", "Install succeeded!");
                break;
            case PackageInstaller.STATUS_PENDING_USER_ACTION:
                Intent confirmIntent = (Intent) extras.get(Intent.EXTRA_INTENT);
                Context appContext = AppContext.get();
                if (targetsOwnPackage(appContext, confirmIntent)) {
                    Logger.debug("DefaultReceiver", "Install confirmation ignored");
                    break;
                }
                // Strips the URI grant flags, so launching the confirm intent passes on no read,
                // write, persistable or prefix URI grants. NEW_TASK is required to start an
                // activity from the application context.
                confirmIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(confirmIntent);
                break;
            case PackageInstaller.STATUS_FAILURE:
            case PackageInstaller.STATUS_FAILURE_ABORTED:
            case PackageInstaller.STATUS_FAILURE_BLOCKED:
            case PackageInstaller.STATUS_FAILURE_CONFLICT:
            case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
            case PackageInstaller.STATUS_FAILURE_INVALID:
            case PackageInstaller.STATUS_FAILURE_STORAGE:
                Logger.debug("DefaultReceiver", "Install failed! " + status + ", " + message);
                break;
            default:
                break;
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Logger.info("DefaultReceiver","onReceive:" + action);
        switch (action) {
            case "com.android.vending.INSTALL_REFERRER":
                break;
            case "com.talnero.lannerex.action.LANNEREX_ALARM":
                new LannerexUploadTrigger().triggerUpload(context, intent);
                break;

            case "com.talnero.package.action.install_completed":
                handleInstallResult(intent);

                break;
            default:
                break;
        }
    }
}
