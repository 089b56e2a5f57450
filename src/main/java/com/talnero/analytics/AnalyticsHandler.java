package com.talnero.analytics;

import com.talnero.app.ServiceMarker;

/** The analytics part as registered with the ServiceManager. */
public class AnalyticsHandler implements ServiceMarker {
}
