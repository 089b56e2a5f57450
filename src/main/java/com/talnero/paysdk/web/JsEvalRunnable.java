/*
 * Runs a raw script in the activity's web view through a javascript: URL, and does nothing when
 * the web view is null.
 */
package com.talnero.paysdk.web;

class JsEvalRunnable implements Runnable {

    final SPWebActivity activity;
    final String script;

    JsEvalRunnable(SPWebActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            activity.webView.loadUrl("javascript:" + script);
        }
    }
}
