/*
 * Dismisses the dialog it was built for when clicked; LayoutDialogFragment attaches it to the back
 * image.
 */
package ui.dialog.base;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final LayoutDialogFragment dialog;

    BackButtonListener(LayoutDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
