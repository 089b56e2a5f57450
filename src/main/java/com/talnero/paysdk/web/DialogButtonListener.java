package com.talnero.paysdk.web;

import app.pay.dialog.BaseDialogFragment;

class DialogButtonListener implements BaseDialogFragment.Callback {

	final ShowMsgDialogAction.DialogButton[] buttons;
	final ShowMsgDialogAction owner;

	DialogButtonListener(ShowMsgDialogAction owner, ShowMsgDialogAction.DialogButton[] buttons) {
		this.owner = owner;
		this.buttons = buttons;
	}

	@Override public void onLeftClick() {
		if (buttons.length > 0 && owner.activity != null) {
			owner.activity.sendCallback(buttons[0].callbackName, "");
		}
	}

	@Override public void onRightClick() {
		if (buttons.length > 1 && owner.activity != null) {
			owner.activity.sendCallback(buttons[1].callbackName, "");
		}
	}

}
