package com.talnero.ads.base;

/** Hears the end of one network item's load. */
public interface DispatchListener extends LoadListener {
}
