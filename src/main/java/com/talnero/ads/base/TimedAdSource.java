package com.talnero.ads.base;

/** Another name for TimedAdData. */
public interface TimedAdSource extends TimedAdData {
}
