package com.talnero.paysdk.web;

class HostActionRunnable implements Runnable {
	HostActionRunnable(BackgroundAction backgroundAction, WebHost webHost) {
		outer = backgroundAction;
		host = webHost;
	}

	final BackgroundAction outer;
	final WebHost host;

	@Override
	public void run() {
		if (host != null) {
			host.goBackInWebView();
		}
	}
}
