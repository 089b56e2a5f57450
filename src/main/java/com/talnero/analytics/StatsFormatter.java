package com.talnero.analytics;

import android.util.Pair;

import ad.lib.util.RangeUtils;

/** Labels for stats params: the connection, and a duration put into its bucket. */
public class StatsFormatter {

    /** (mobile connected, wifi connected) as "WIFI", "MOBILE" or "OFFLINE". */
    public static String formatNetwork(Pair<Boolean, Boolean> state) {
        // A null state means no connection is known, so it reads as offline.
        if (state == null) {
            return "OFFLINE";
        }
        // Wifi wins when both are connected: (true, true) gives "WIFI".
        return state.second ? "WIFI" : (state.first ? "MOBILE" : "OFFLINE");
    }

    /**
     * The label comes from RangeUtils; this method passes the buckets on as given.
     */
    public static String formatDuration(float seconds, float[] buckets) {
        return RangeUtils.formatRange(seconds, buckets);
    }
}
