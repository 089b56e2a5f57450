/*
 * Consumes the Back key by returning true for it, so Back does not close the dialog it is attached
 * to; any other key passes through.
 */
package app.pay.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final BaseDialogFragment fragment;

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    BackKeyListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }
}
