/*
 * Writes the question picked from the popup into the reset dialog's questionText, where
 * submitReset reads it back to build tipJson.
 */
package app.game.login.dialog;

import app.ui.select.SelectDataPopup;

class ResetQuestionListener implements SelectDataPopup.OnItemSelectListener {
    final ResetPasswordDialog dialog;

    ResetQuestionListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position) {
        this.dialog.questionText.setText(this.dialog.questionOptions[position]);
    }
}
