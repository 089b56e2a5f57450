package com.talnero.ads.base;

/** Base of the loaders whose SDK loads on its own thread; the same contract as BaseAdLoader. */
public abstract class AsyncLoader extends BaseAdLoader {
    /**
     * Adds nothing to BaseAdLoader's construction.
     */
    protected AsyncLoader(AdContext adContext) {
        super(adContext);
    }
}
