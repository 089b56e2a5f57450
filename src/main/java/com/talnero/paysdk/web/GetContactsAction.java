/*
 * Starts the contacts flow for the page. It requests READ_CONTACTS and passes the callback id
 * along, so ContactsPermissionCallback can answer once the result arrives. The method itself
 * returns empty at once.
 */
package com.talnero.paysdk.web;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import app.assertion.Logger;
import app.util.PermissionHelper;

class GetContactsAction implements HybridAction{

    final HybridServiceHelper owner;

    GetContactsAction(HybridServiceHelper owner) {
        this.owner = owner;
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String data) {
        Logger.info("SPGetContactsAction", "SPGetContactsAction exec");


        try {
            // The callback id is the only element of args, which ContactsPermissionCallback reads
            // back as args[0].
            PermissionHelper.requestPermissions((FragmentActivity) host.getHostActivity(),
                    new String[] { Manifest.permission.READ_CONTACTS }, "",
                    new ContactsPermissionCallback(this, host), new Object[] { callbackId });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
