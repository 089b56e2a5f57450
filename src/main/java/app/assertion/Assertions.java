/*
 * Runtime checks that never throw what they build. Each assert and require variant reduces to one
 * boolean test. A false test goes to fail, which creates an exception only to carry the caller's
 * stack and hands it to Logger.error, then returns so the caller keeps running.
 */
package app.assertion;

public final class Assertions {

    public static void assertNotEmpty(String value) {
        // Whitespace-only text counts as empty. A null value appears in the message as "value =
        // null".
        assertTrue(value != null && value.trim().length() != 0, "value = " + value);
    }

    public static void assertTrue(boolean value) {
        assertTrue(value, null);
    }

    public static void assertNotNull(Object value) {
        assertTrue(value != null, null);
    }

    public static void assertNotNull(Object value, String message) {
        assertTrue(value != null, message);
    }

    public static void requireTrue(boolean value, String message) {
        assertTrue(value, message);
    }

    public static void assertFalse(boolean value, String message) {
        assertTrue(!value, message);
    }

    public static void assertTrue(boolean value, String message) {
        if (!value) {
            fail(message);
        }
    }

    public static void fail(String message) {
        if (message == null) {
            // A null message is replaced so the exception and log entry still get text.
            message = "invoke trace";
        }
        // Created but not thrown; it only captures the call stack for the log.
        Exception e = new Exception(message);
        Logger.error("ASSERTION-FAILED", message, e);
    }

}
