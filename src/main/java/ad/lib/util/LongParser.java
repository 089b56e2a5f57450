package ad.lib.util;

import app.lib.base.util.NumberUtils;

/** Parses a long; -1 when the text is not a number. */
public class LongParser {
    /**
     * A real value of -1 reads the same as text that is not a number.
     */
    public static long parse(String value) {
        return NumberUtils.parseLong(value, -1L);
    }
}
