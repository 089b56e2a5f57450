/*
 * Receives the outcome of the contacts permission request started by GetContactsAction and answers
 * the page's pending callback with one JSON object.
 */
package com.talnero.paysdk.web;

import org.json.JSONObject;

import app.util.ContactUtils;
import app.util.JsonUtils;
import app.util.PermissionHelper;

class ContactsPermissionCallback implements PermissionHelper.PermissionCallback{

    final GetContactsAction outerAction;
    final WebHost host;

    ContactsPermissionCallback(GetContactsAction outerAction, WebHost host) {
        this.outerAction = outerAction;
        this.host = host;
    }

    @Override
    public void onPermissionResult(int resultCode, Object[] args) {
        try {
            // args[0] is the callback id that GetContactsAction packed into the request. Only
            // result code 0 reads the phone contacts into the body; any other code sends an
            // otherwise empty object. The code is always added as status. If anything throws, the
            // error is only logged and no callback is sent.
            String callbackId = (String) args[0];
            JSONObject json = new JSONObject();
            if (resultCode == 0) {
                json = JsonUtils.toJsonObject((Object) ContactUtils.getPhoneContacts(host.getHostActivity()));
            }
            json.put("status", resultCode);
            host.sendCallback(callbackId, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
