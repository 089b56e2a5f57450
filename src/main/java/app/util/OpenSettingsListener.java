/*
 * Dialog callback that, on confirm, opens the settings screen for the activity held by its
 * PermissionResultHandler and swallows any failure; cancel does nothing.
 */
package app.util;

import app.pay.dialog.BaseDialogFragment;
import app.ui.SettingsNavigator;

class OpenSettingsListener implements BaseDialogFragment.Callback {
    final PermissionResultHandler owner;

    OpenSettingsListener(PermissionResultHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onConfirm() {
        try {
            SettingsNavigator.openSettings(owner.activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {
    }
}
