/*
 * Contract for supplying the analytics collectors built for a given Context.
 */
package com.talnero.analytics;

import android.content.Context;

import com.talnero.analytics.collectors.AnalyticsCollector;

import java.util.List;

public interface CollectorProvider
{
    public List<AnalyticsCollector> createCollectors(Context context);
}
