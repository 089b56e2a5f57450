package com.talnero.ads.base;

/** Another name for AdPreloadListener. */
public interface AdErrorCallback extends AdPreloadListener {
}
