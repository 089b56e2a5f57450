package com.talnero.ads.base;

import android.content.Context;

import ads.request.AdLoader;

/** What every network loader is built with: the app's context and the engine that manages the loads. */
public class AdContext {
    private final Context context;
    private final AdLoader loaderManager;

    public AdContext(Context context, AdLoader loaderManager) {
        this.context = context;
        this.loaderManager = loaderManager;
    }

    public Context getContext() {
        return context;
    }

    public AdLoader getLoaderManager() {
        return loaderManager;
    }
}
