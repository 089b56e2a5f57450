/*
 * Turns PermissionManager outcomes into PermissionCallback results: 0 on grant, and 1 on a denial
 * where the system would still show a rationale.
 */
package app.util;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.talnero.paysdk.R;

import app.pay.dialog.TipDialogs;
import app.permission.PermissionCallbackBase;

final class PermissionResultHandler extends PermissionCallbackBase {

    final PermissionHelper.PermissionCallback callback;
    final FragmentActivity activity;
    final Object[] args;

    PermissionResultHandler(PermissionHelper.PermissionCallback callback, Object[] args, FragmentActivity activity) {
        this.callback = callback;
        this.args = args;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            callback.onPermissionResult(0, args);
        }
    }

    @Override
    public void onDenied(String permission) {
        // When the system would not show a rationale, as after the user chose not to be asked
        // again, a dialog offering settings is shown and the callback gets no result on that path.
        boolean needAsk = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

        if (!needAsk) {
            // The name comes from permissionNames, so an unlisted permission puts null into the
            // message.
            String text = activity.getString(R.string.sp_hybrid_permission_message, PermissionHelper.permissionNames.get(permission));
            TipDialogs.show(activity, "", text, activity.getString(R.string.sp_common_open), activity.getString(R.string.sp_common_cancel), new OpenSettingsListener(this));
        } else {
            if (callback != null) {
                callback.onPermissionResult(1, args);
            }
        }
    }
}
