/*
 * Gives each created dialog a BackKeyListener built from this fragment. It relays the two button
 * actions to an optional Callback whose methods all default to doing nothing, so callers override
 * only what they need.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the pay dialogs: the first button reports onConfirm/onLeftClick, the second
 * onCancel/onRightClick, and the back key keeps the dialog open.
 */
public class BaseDialogFragment extends DialogFragment {
    private Callback callback;

    public interface Callback {
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onLeftClick() {
        }

        default void onRightClick() {
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set on every dialog this fragment creates, so a recreated dialog gets the listener
        // again.
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }

    /**
     * onConfirm always runs before onLeftClick. With no callback set, the click is dropped.
     */
    void onOk() {
        if (callback != null) {
            callback.onConfirm();
            callback.onLeftClick();
        }
    }

    /**
     * Same order for the second button: onCancel, then onRightClick.
     */
    void onCancelClick() {
        if (callback != null) {
            callback.onCancel();
            callback.onRightClick();
        }
    }
}
