/*
 * Runnable posted to the main thread that calls ShowMsgDialogAction.showMsgDialog with the saved
 * callback name and JSON.
 */
package com.talnero.paysdk.web;

class ShowMsgDialogTask implements Runnable {

	final ShowMsgDialogAction owner;
	final String callbackName;
	final String json;

	ShowMsgDialogTask(ShowMsgDialogAction owner, String callbackName, String json) {
		this.owner = owner;
		this.callbackName = callbackName;
		this.json = json;
	}

	@Override public void run() {
		owner.showMsgDialog(callbackName, json);
	}

}
