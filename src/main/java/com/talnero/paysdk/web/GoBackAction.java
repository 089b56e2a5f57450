/*
 * Posts a GoBackRunnable for the host to the main thread and returns an empty string at once,
 * without waiting for the navigation to happen.
 */
package com.talnero.paysdk.web;

import app.util.MainThreadUtils;

class GoBackAction implements HybridAction {

	final HybridServiceHelper bridge;

	GoBackAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params, String data) {

		MainThreadUtils.postToMainThread(new GoBackRunnable(this, host));

		return "";
	}
}
