package com.talnero.ads.base;

/** Another name for AdLoadListener. */
public class AdLoadCallback extends AdLoadListener {
}
