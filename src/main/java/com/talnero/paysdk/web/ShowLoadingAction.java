/*
 * Hands the loading-indicator request to the main thread as a ShowLoadingTask and returns an empty
 * string without waiting.
 */
package com.talnero.paysdk.web;

import app.util.MainThreadUtils;

class ShowLoadingAction implements HybridAction {

	final HybridServiceHelper bridge;

	ShowLoadingAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override public String execute(WebHost webHost, String actionName, String callbackName, String params) {
		MainThreadUtils.postToMainThread(new ShowLoadingTask(this, params, webHost));
		return "";
	}
}
