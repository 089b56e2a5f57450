package com.talnero.ads.base;

/** A group's load in progress: it loads its network items one after another. */
public interface AdLayer {
    /**
     * Starts loading the given group entry.
     */
    void loadLayer(LayerInfo item);

    /**
     * Starts the group's load again.
     */
    void refresh();
}
