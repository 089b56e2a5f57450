package com.talnero.paysdk.web;

import app.util.MainThreadUtils;

/**
 * Ends the session from the page: on the UI thread the host hands the stored result to the merchant
 * and closes the session's pages.
 */
class CloseAllWebViewAction implements HybridAction {

    final HybridServiceHelper bridge;

    CloseAllWebViewAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override
    public String execute(final WebHost host, String action, String callbackId, String params) {
        // Posted to the UI thread. execute returns "" at once, before the session ends.
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                host.endSession();
            }
        });
        // The page gets no other answer.
        return "";
    }
}
