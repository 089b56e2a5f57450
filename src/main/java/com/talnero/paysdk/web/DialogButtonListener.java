/*
 * Relays dialog button clicks to the web page. The left button fires the first button's callback
 * and the right button fires the second's, each with an empty payload. A click is dropped when
 * that button was not defined or the owning action has no host yet.
 */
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
		if (buttons.length > 0 && owner.host != null) {
			owner.host.sendCallback(buttons[0].callbackName, "");
		}
	}

	@Override public void onRightClick() {
		if (buttons.length > 1 && owner.host != null) {
			owner.host.sendCallback(buttons[1].callbackName, "");
		}
	}

}
