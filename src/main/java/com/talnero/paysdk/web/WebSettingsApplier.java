/*
 * Applies page-supplied WebView settings from a JSON object on whatever thread runs it. Only keys
 * present in the config are applied, so absent keys leave the current settings unchanged. Boolean
 * settings are on only when the value is 1.
 */
package com.talnero.paysdk.web;

import android.webkit.WebView;

import org.json.JSONObject;

class WebSettingsApplier implements Runnable {

    final HybridBridge host;
    final JSONObject config;
    final WebView wv;

    WebSettingsApplier(HybridBridge host, JSONObject config, WebView wv) {
        this.host = host;
        this.config = config;
        this.wv = wv;
    }

    @Override
    public void run() {
        // A null config or WebView makes the run a no-op.
        if (config == null || wv == null) {
            return;
        }
        try {
            if (config.has("useWideViewPort")) {
                // The fallback applies only when the key exists but is not an int. For example
                // "yes" falls back to 1, which turns the setting on.
                int flag = config.optInt("useWideViewPort", 1);
                wv.getSettings().setUseWideViewPort(flag == 1);
            }
            if (config.has("loadWithOverviewMode")) {
                int flag = config.optInt("loadWithOverviewMode", 1);
                wv.getSettings().setLoadWithOverviewMode(flag == 1);
            }
            if (config.has("textZoom")) {
                // The value is the text scale in percent: 150 makes text 150% of normal, and a
                // non-numeric value falls back to 100.
                int ratio = config.optInt("textZoom", 100);
                wv.getSettings().setTextZoom(ratio);
            }
            if (config.has("supportZoom")) {
                // Unlike the other flags, an unreadable supportZoom value falls back to 0, which
                // turns zoom support off.
                int flag = config.optInt("supportZoom", 0);
                wv.getSettings().setSupportZoom(flag == 1);
            }
            if (config.has("builtInZoomControls")) {
                int flag = config.optInt("builtInZoomControls", 1);
                wv.getSettings().setBuiltInZoomControls(flag == 1);
            }
            if (config.has("displayZoomControls")) {
                int flag = config.optInt("displayZoomControls", 1);
                wv.getSettings().setDisplayZoomControls(flag == 1);
            }
        } catch (Exception ignored) {

        }
    }
}
