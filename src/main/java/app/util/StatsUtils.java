/*
 * Gives the stats code shorter names for StatsFormatter: connection-pair labels and duration
 * buckets, with seconds widened from long to float.
 */
package app.util;

import android.util.Pair;

import com.talnero.analytics.StatsFormatter;

/** The cloud code's names for StatsFormatter. */
public class StatsUtils {

    public static String describeNetwork(Pair<Boolean, Boolean> state) {
        return StatsFormatter.formatNetwork(state);
    }

    public static String toBucket(long seconds, float[] buckets) {
        return StatsFormatter.formatDuration(seconds, buckets);
    }
}
