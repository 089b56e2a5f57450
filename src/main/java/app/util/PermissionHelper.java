/*
 * Requests runtime permissions through PermissionManager. When all are already held it answers at
 * once; otherwise it leaves the outcome to a PermissionResultHandler.
 */
package app.util;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionManager;

import java.util.HashMap;

public class PermissionHelper {

    /**
     * Readable names that go into the denial dialog text; a permission not listed here gives null.
     */
    public static HashMap<String, String> permissionNames = new HashMap();

    static {
        permissionNames.put("android.permission.CALL_PHONE", "phone");
        permissionNames.put("android.permission.READ_CONTACTS", "contacts");
    }

    /**
     * Returns true and reports result 0 at once when all are already granted. Returns false once a
     * request has started, with the result coming later through the handler. items is passed back
     * unchanged.
     */
    public static boolean requestPermissions(FragmentActivity activity, String[] perms, String reason, PermissionCallback callback, Object[] items) {
        boolean alreadyGranted = PermissionManager.getInstance().hasPermissions(activity, perms);

        if (alreadyGranted) {
            if (callback != null) {
                callback.onPermissionResult(0, items);
            }
            return true;
        }
        PermissionManager.getInstance().requestPermissions(activity, perms, new PermissionResultHandler(callback, items, activity));
        return false;
    }

    public interface PermissionCallback {
        void onPermissionResult(int result, Object[] params);
    }
}
