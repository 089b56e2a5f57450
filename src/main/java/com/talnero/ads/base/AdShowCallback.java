package com.talnero.ads.base;

/** Another name for AdShowListener. */
public interface AdShowCallback extends AdShowListener {
}
