package app.task.text;

import java.util.Locale;

/** String.format with a fixed locale, so numbers are formatted the same on every device. */
public class StringFormatter {
    public static String format(String format, Object... args) {
        // With Locale.US, "%.1f" of 1.5 gives "1.5", not "1,5" as it would under many European
        // locales.
        return String.format(Locale.US, format, args);
    }
}
