/*
 * Drives the preload sequence from WebView page events. An error during a load only sets the
 * service's loadFailed flag. When the page then finishes, the pending timeout is cancelled. The
 * service then either gets message 2 for retry handling, or marks the entry loaded and moves on to
 * the next URL.
 */
package com.talnero.paysdk.service;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.upi.preload.PreloadConfig;
import app.assertion.Logger;

class PreLoadWebViewClient extends WebViewClient {

    final SPPreLoadWebService ctx;

    PreLoadWebViewClient(SPPreLoadWebService ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Logger.info(SPPreLoadWebService.logTag,"onPageStarted url=" + url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.info(SPPreLoadWebService.logTag,"onPageFinished url=" + url);
        // Cancels the timeout that loadPage posted, so a finished page is not also handled as
        // timed out.
        ctx.handler.removeMessages(1);
        if (ctx.loadFailed) {
            ctx.handler.sendEmptyMessage(2);
        } else {
            PreloadConfig.PreloadUrl entry = ctx.urlList.getPreloadUrl(ctx.currentIndex);
            if (entry != null) {
                entry.loaded = true;
            }
            ctx.loadNextUrl();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload is called for subresource failures as well as the main frame, so any
        // failed request marks the whole page failed. It is only recorded here; onPageFinished
        // reads it, and loadPage clears it before each load.
        ctx.loadFailed = true;
    }
}
