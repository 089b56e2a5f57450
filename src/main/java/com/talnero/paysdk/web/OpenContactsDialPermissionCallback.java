/*
 * Dials the number passed as the first extra through the action's current host activity once the
 * CALL_PHONE request reports status 0. Any other status is only logged.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.util.ContactUtils;
import app.util.PermissionHelper;

class OpenContactsDialPermissionCallback implements PermissionHelper.PermissionCallback {
	OpenContactsDialPermissionCallback(OpenContactsAction openContactsAction) {
		action = openContactsAction;
	}

	final OpenContactsAction action;

	@Override
	public void onPermissionResult(int status, Object[] extra) {
		Logger.log("SPOpenContactsAction", "onDial checkPermission status "
				+ status);
		if (status == 0) {
			// extra is the array dialPhone passed to the permission request, and its first item is
			// the number.
			String tel = (String) extra[0];
			ContactUtils.dialPhone(action.host.getHostActivity(), tel);
		}
	}
}
