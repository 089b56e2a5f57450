/*
 * Starts a phone call for the page. It asks for CALL_PHONE and hands the number to
 * DialPermissionCallback, which dials once the permission result arrives. Nothing is sent back to
 * the page.
 */
package com.talnero.paysdk.web;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import app.assertion.Logger;
import app.util.PermissionHelper;
import app.util.SafeJSONObject;

import org.json.JSONException;

class DialAction implements HybridAction{

    final HybridServiceHelper owner;

    DialAction(HybridServiceHelper owner) {
        this.owner = owner;
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String data) {
        try {
            SafeJSONObject json = new SafeJSONObject(data);
            final String phoneNum = json.optString("phoneNum");
            // The number travels in the args array and returns as args[0] in the callback. The
            // host activity is cast to FragmentActivity for the permission request.
            PermissionHelper.requestPermissions((FragmentActivity) host.getHostActivity(),
                    new String[] { Manifest.permission.CALL_PHONE }, "",
                    new DialPermissionCallback(this, host), new Object[] { phoneNum });
            Logger.info("H5", json.optString("phoneNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
