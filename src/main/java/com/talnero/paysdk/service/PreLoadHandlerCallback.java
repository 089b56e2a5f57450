/*
 * Reacts to the two messages the preload service posts on its handler: a load that ran past its
 * timeout (1) or a page that finished after an error (2). In both cases the current entry is
 * marked not loaded, then reloaded if the entry allows a retry, or else skipped.
 */
package com.talnero.paysdk.service;

import android.os.Handler;
import android.os.Message;

import app.upi.preload.PreloadConfig;
import app.assertion.Logger;

class PreLoadHandlerCallback implements Handler.Callback {

    final SPPreLoadWebService ctx;

    PreLoadHandlerCallback(SPPreLoadWebService ctx) {
        this.ctx = ctx;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1 || msg.what == 2) {
            PreloadConfig.PreloadUrl entry = ctx.urlList.getPreloadUrl(ctx.currentIndex);

            Logger.info(SPPreLoadWebService.logTag, "need reload code=" + msg.what + " url=" + (entry != null ? entry.url : ""));

            if (entry != null) {
                entry.loaded = false;
            }
            if (entry != null && entry.shouldRetry()) {
                ctx.loadPage(ctx.currentIndex);
            } else {
                ctx.loadNextUrl();
            }
        }

        // Returning false lets Handler also run its own handleMessage after this callback.
        return false;
    }
}
