/*
 * Asks the given WebHost to go back in its web view; with a null host it does nothing.
 */
package com.talnero.paysdk.web;

class GoBackRunnable implements Runnable {
	GoBackRunnable(GoBackAction goBackAction, WebHost webHost) {
		outer = goBackAction;
		host = webHost;
	}

	final GoBackAction outer;
	final WebHost host;

	@Override
	public void run() {
		if (host != null) {
			host.goBackInWebView();
		}
	}
}
