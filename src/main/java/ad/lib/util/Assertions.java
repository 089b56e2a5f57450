/*
 * Soft assertions that never throw: a failed check logs the message with a new Exception under the
 * ASSERTION-FAILED tag, and execution continues.
 */
package ad.lib.util;

public final class Assertions {

    public static void reportAssertion(String msg) {
        if (msg == null) {
          msg = "invoke trace";
        }
        Logger.warn("ASSERTION-FAILED", msg, new Exception(msg));
    }

    public static void assertTrue(boolean condition, String msg) {
        if (!condition) {
            reportAssertion(msg);
        }
    }

    public static void assertNotNull(Object object) {
        assertTrue(object != null, null);
    }

    public static void assertNotEmpty(String text) {
        assertTrue(text != null && text.length() != 0, "value = "+text);
    }
}
