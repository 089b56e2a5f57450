package app.lib.base.util;

/** Number parsing that gives a default instead of throwing. */
public class NumberUtils {
    public static long parseLong(String value, long def) {
        if (value == null) {
            return def;
        }
        try {
            // Trimmed, so " 42 " gives 42; a value outside the long range also gives def.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
