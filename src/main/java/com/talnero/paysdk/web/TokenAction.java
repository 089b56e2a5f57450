/*
 * Reads the host extra stored under token, casts it to String, sends it to the page through
 * sendResult and returns it.
 */
package com.talnero.paysdk.web;

class TokenAction implements HybridAction {

	final HybridServiceHelper bridge;

	TokenAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	@Override
	public String execute(WebHost host, String action, String params, String json) {
		String token = (String) host.getExtra("token");
		HybridServiceHelper.sendResult(host, params, token);

		return token;
	}
}
