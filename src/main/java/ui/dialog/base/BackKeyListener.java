/*
 * Forwards back-key events that are not repeats to the owning fragment's onKeyBack. Other keys and
 * repeats return false, so the dialog's own key handling runs.
 */
package ui.dialog.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final FullScreenDialogFragment owner;

    BackKeyListener(FullScreenDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return false;
        } else {
            return owner.onKeyBack(keyCode, event);
        }
    }
}
