/*
 * Works with ranges in seconds. formatRange labels where a value falls in an ascending series, and
 * formatDuration scales to s, m, h or d with at most one decimal. parseRange reads begin or
 * begin,end, and randomInRange draws a uniform long between inclusive bounds.
 */
package ad.lib.util;

import android.text.TextUtils;
import android.util.Pair;

public class RangeUtils {

    public static String formatRange(float relativeValue, float[] series) {
        for (int i = 0; i < series.length; ++i) {
            // An exact hit stands alone only at index 0 or one above its predecessor: 1 in {0,1,2}
            // gives 1s, but 10 in {0,10} ends as >=10s.
            if (Float.compare(relativeValue, series[i]) == 0
                    && (i == 0 || series[i] - series[i - 1] == 1.0f)) {
                return formatDuration(series[i]);

            } else if (relativeValue >= series[i]) {
                continue;

            } else if (i == 0) {
                return "<" + formatDuration(series[i]);

            } else {
                // Example: 5 in {2,10,60} gives >=2s, <10s.
                return ">=" + formatDuration(series[i - 1]) + ", <" + formatDuration(series[i]);
            }
        }
        return ">=" + formatDuration(series[series.length - 1]);
    }

    public static String formatDuration(float value) {
        long unit = 1;
        String name = "s";

        if (value >= 60) {
            unit = 60L;
            name = "m";
        }
        if (value >= 3600) {
            unit = 3600L;
            name = "h";
        }
        if (value >= 86400) {
            unit = 86400L;
            name = "d";
        }
        // The largest reached unit wins: 90 gives 1.5m and 5400 gives 1.5h.
        return Formatter.formatNumber("#.#", value / unit) + name;
    }

    public static Pair<Long, Long> parseRange(String range) {
        if (TextUtils.isEmpty(range)) {
            return null;
        }
        long beginTime = 0;
        long endTime = 0;
        String[] times = range.split(",");
        if (times.length == 0) {
            return null;
        }
        // Three or more comma parts match neither branch and give (0, 0); a lone comma splits to
        // no parts and gives null.
        if (times.length == 1) {
            beginTime = LongParser.parse(times[0].trim());
            endTime = beginTime;
        }
        else if (times.length == 2) {
            beginTime = LongParser.parse(times[0].trim());
            endTime = LongParser.parse(times[1].trim());
        }
        if (beginTime < 0 || endTime < 0) {
            return null;
        }
        return new Pair<>(beginTime, endTime);
    }

    public static long randomInRange(Pair<Long, Long> range) {
        if (range == null) {
            return 0;
        }
        long begin = range.first;
        long end = range.second;
        if (begin == end) {
            return begin;
        }

        long min = Math.min(begin, end);
        double span = Math.abs(end - begin) + 1;
        // Math.random is below 1, so (3, 5) has span 3 and yields 3, 4 or 5.
        return min + (long) (Math.random() * span);
    }

}
