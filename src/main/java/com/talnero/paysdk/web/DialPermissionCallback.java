/*
 * Completes DialAction: on result code 0 it dials the number passed as args[0]; any other code is
 * only logged.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.util.ContactUtils;
import app.util.PermissionHelper;

class DialPermissionCallback implements PermissionHelper.PermissionCallback{

    final DialAction outerAction;
    final WebHost host;

    DialPermissionCallback(DialAction outerAction, WebHost host) {
        this.outerAction = outerAction;
        this.host = host;
    }


    @Override
    public void onPermissionResult(int resultCode, Object[] args) {
        Logger.info("SPDialAction", "SPDialAction checkPermission status " + resultCode);
        if (resultCode == 0) {
            String phoneNum = (String) args[0];
            ContactUtils.dialPhone(host.getHostActivity(), phoneNum);
        }
    }
}
