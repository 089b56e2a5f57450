package app.task;

import app.lib.base.util.NumberUtils;

/**
 * Values read from a page's payment parameters.
 */
public class TaskUtils {
    /**
     * The payment mode as a number, or def when it is missing or not a number.
     */
    public static int getPaymentMode(String value, int def) {
        // The long is narrowed to int, so values outside the int range wrap around.
        return (int) NumberUtils.parseLong(value, def);
    }
}
