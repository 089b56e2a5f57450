package app.game.login.dialog;

import app.ui.select.SelectDataPopup;

/*
 * Listener for an item picked in the select popup
 */
class OptionSelectionListener implements SelectDataPopup.OnItemSelectListener {
    /**
     * Registration dialog whose question text this listener updates.
     */
    final GameRegisterDialog dialog;

    OptionSelectionListener(GameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * position indexes dialog.questions and must be in range.
     */
    @Override
    public void onItemSelected(int position) {
        // Update the selected option in the TextView
        dialog.questionText.setText(dialog.questions[position]);
    }
}
