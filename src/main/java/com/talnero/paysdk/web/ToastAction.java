/*
 * Queues a ShowContentTask on the main thread to show the page's toast text and returns an empty
 * string immediately.
 */
package com.talnero.paysdk.web;

import app.util.MainThreadUtils;

class ToastAction implements HybridAction {

    final HybridServiceHelper bridge;

    ToastAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override
    public String execute(WebHost webHost, String actionName, String callbackName, String params) {
        MainThreadUtils.postToMainThread(new ShowContentTask(this, params, webHost));
        return "";
    }
}
