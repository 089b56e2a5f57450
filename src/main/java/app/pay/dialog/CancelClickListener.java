/*
 * Click handler for the dialog's cancel button: it dismisses the fragment first, then calls its
 * onCancelClick hook.
 */
package app.pay.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TipDialogFragment fragment;

    CancelClickListener(TipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.dismiss();
        this.fragment.onCancelClick();
    }
}
