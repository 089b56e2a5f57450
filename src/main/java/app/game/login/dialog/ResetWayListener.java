/*
 * Handles a choice in the find-way popup: it records selectedWay, shows the chosen label, and
 * switches findType, input type and hint on the reset dialog's identifier field.
 */
package app.game.login.dialog;

import app.ui.select.SelectDataPopup;

import android.text.InputType;

import com.talnero.gamecommon.R;

class ResetWayListener implements SelectDataPopup.OnItemSelectListener {
    final ResetPasswordDialog dialog;

    ResetWayListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position) {
        // selectedWay is stored before the position checks, so submitReset maps the input by this
        // choice. findWayText shows the wayLabels entry at the same index.
        this.dialog.selectedWay = position;
        this.dialog.findWayText.setText(this.dialog.wayLabels[position]);
        // Position 0 sends findType "1" with plain text input; position 1 sends "3" with email
        // text input. Any other position changes only the label.
        if (position == 0) {
            this.dialog.findType = "1";
            this.dialog.findWayEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            this.dialog.findWayEdit.setHint(this.dialog.getString(R.string.bizgame_hint_input_username));
        } else if (position == 1) {
            this.dialog.findType = "3";
            this.dialog.findWayEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            this.dialog.findWayEdit.setHint(this.dialog.getString(R.string.bizgame_hint_input_email));
        }

    }
}
