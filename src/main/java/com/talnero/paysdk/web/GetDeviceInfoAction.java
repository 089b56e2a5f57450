/*
 * Collects the device-info JSON for the host activity and both returns it and sends it to the page
 * callback. The request's params are not read.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.util.DeviceInfoUtils;

class GetDeviceInfoAction implements HybridAction {

    final HybridServiceHelper helper;

    GetDeviceInfoAction(HybridServiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String json) {
        String content = DeviceInfoUtils.getDeviceInfoJson(host.getHostActivity());
        Logger.i("SPGetDeviceInfoAction", "SPGetDeviceInfoAction " + content);
        HybridServiceHelper.sendResult(host, callbackId, content);
        return content;
    }
}
