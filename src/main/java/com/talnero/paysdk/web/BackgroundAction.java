package com.talnero.paysdk.web;

import app.util.MainThreadUtils;

class BackgroundAction implements HybridAction {

	final HybridServiceHelper bridge;

	BackgroundAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params, String data) {

		MainThreadUtils.postToMainThread(new HostActionRunnable(this, host));

		return "";
	}
}
