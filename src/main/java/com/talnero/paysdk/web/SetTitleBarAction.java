/*
 * Queues the title-bar update as a SetTitleBarTask, so it runs on the main thread, and returns an
 * empty string without waiting.
 */
package com.talnero.paysdk.web;

import app.util.MainThreadUtils;

class SetTitleBarAction implements HybridAction {

    final HybridServiceHelper bridge;

    SetTitleBarAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override
    public String execute(WebHost webHost, String actionName, String callbackName, String params) {
        MainThreadUtils.postToMainThread(new SetTitleBarTask(this, params, webHost));
        return "";
    }
}
