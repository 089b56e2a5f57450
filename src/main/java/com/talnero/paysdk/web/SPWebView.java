package com.talnero.paysdk.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView of the cashier pages and the preload service, with the script and storage settings the
 * pages need.
 */
public class SPWebView extends WebView {

    public SPWebView(Context context) {
        super(context);
        init();
    }

    public SPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors, so views made in code and from layouts get the same settings.
     */
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
