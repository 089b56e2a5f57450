package com.talnero.ads.base;

import android.content.Context;

import ad.lib.util.AppContext;
import ads.request.AdLoader;

/** What every network loader is built with: the app's context and the engine that manages the loads. */
public class AdContext {
    /**
     * This is the engine every loader reports to; it is set once in the constructor.
     */
    private final AdLoader loaderManager;

    public AdContext(AdLoader loaderManager) {
        this.loaderManager = loaderManager;
    }

    /**
     * The context is read from the global on every call rather than stored, so it reflects
     * whatever context has been set by then.
     */
    public Context getContext() {
        return AppContext.getContext();
    }

    public AdLoader getLoaderManager() {
        return loaderManager;
    }
}
