/*
 * Calls a named JavaScript function in the activity's web view, splicing in the argument text
 * verbatim. A function of cb with arguments 'ok' loads javascript:cb('ok'). Nothing happens once
 * the web view is gone.
 */
package com.talnero.paysdk.web;

class JsCallbackRunnable implements Runnable {

    final SPWebActivity activity;
    final String function;
    final String arguments;

    JsCallbackRunnable(SPWebActivity activity, String function, String arguments) {
        this.activity = activity;
        this.function = function;
        this.arguments = arguments;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            activity.webView.loadUrl("javascript:" + function + "(" + arguments + ")");
        }
    }
}
