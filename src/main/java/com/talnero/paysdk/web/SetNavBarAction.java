/*
 * Queues the nav-bar text change as a SetNavBarTask, so the view update happens on the main
 * thread, and answers at once with an empty string.
 */
package com.talnero.paysdk.web;

import app.util.MainThreadUtils;

class SetNavBarAction implements HybridAction {

    final HybridServiceHelper bridge;

    SetNavBarAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override
    public String execute(WebHost webHost, String actionName, String callbackName, String params) {
        MainThreadUtils.postToMainThread(new SetNavBarTask(this, params, webHost));
        return "";
    }
}
