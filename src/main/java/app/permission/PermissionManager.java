/*
 * One process-wide manager remembers a single pending callback. requestPermissions stores it and
 * asks the system. onRequestResult, which the activity must forward, takes the callback, clears
 * the field and reports the outcome.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions; the activity hands the answer back through onRequestResult, which
 * goes to the callback of the pending request.
 */
public class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();
    /**
     * Only one request can wait at a time. A second requestPermissions before the answer replaces
     * the first callback, which then never runs.
     */
    private PermissionCallbackBase pending;

    public static PermissionManager getInstance() {
        return instance;
    }

    public boolean hasPermissions(FragmentActivity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(FragmentActivity activity, String[] permissions, PermissionCallbackBase callback) {
        pending = callback;
        // The request code is fixed at 1, and onRequestResult takes no code.
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    public void onRequestResult(String[] permissions, int[] grantResults) {
        PermissionCallbackBase callback = pending;
        pending = null;
        // A result with no pending request is ignored.
        if (callback == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as a denial: two permissions with one result report
            // the second. An empty permissions array reports granted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        callback.onGranted();
    }
}
