/*
 * Click handler for the OK button: it dismisses the fragment first, then calls its onOk hook.
 */
package app.pay.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final TipDialogFragment fragment;

    OkClickListener(TipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.dismiss();
        this.fragment.onOk();
    }
}
