/*
 * Formats numbers and strings with Locale.US so digits and the decimal separator do not change
 * with the device locale.
 */
package ad.lib.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Formatter {

    public static String formatNumber(String pattern, double value) {
        DecimalFormat df = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
        return df.format(value);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

}
