/*
 * Sends log lines to android.util.Log through one filter, print, which drops any line whose
 * priority is below level. The many short methods differ only in priority and in whether they
 * format. Each tag is tagPrefix, then tag, then the caller's name. setLevel also sets debugBuild,
 * so the two move together unless debugBuild is assigned directly.
 */
package app.assertion;

import android.util.Log;

import java.util.Locale;

/**
 * The SDK's logger. Levels are android.util.Log priorities: setLevel(5) keeps warnings and errors
 * (prod), setLevel(2) logs everything. ad.lib.util.Logger and ad.lib.util.LogUtils are other names of it.
 */
public class Logger {
    /**
     * True when the level is DEBUG (3) or lower, as set by setLevel.
     */
    public static boolean debugBuild = false;

    /**
     * Starts at INFO (4), so verbose and debug lines are dropped until setLevel lowers it.
     */
    private static volatile int level = Log.INFO;
    private static volatile String tag = "";
    private static volatile String tagPrefix = "";

    public static void setLevel(int priority) {
        level = priority;
        debugBuild = priority <= Log.DEBUG;
    }

    public static void setLogLevel(int priority) {
        setLevel(priority);
    }

    public static void setTag(String value) {
        tag = value == null ? "" : value;
    }

    public static void setTagPrefix(String value) {
        tagPrefix = value == null ? "" : value;
    }

    public static boolean isDebug() {
        return level <= Log.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugging() {
        return isDebug();
    }

    static void print(int priority, String name, String msg, Throwable tr) {
        // For example, after setLevel(Log.WARN), a call to i() has priority 4; since 4 < 5, it
        // returns before building any text.
        if (priority < level) {
            return;
        }
        // A null message prints as empty, and a throwable adds its stack trace on a new line.
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        // For prefix "SDK.", tag "Ads." and name "Init", the tag is "SDK.Ads.Init"; a null name
        // adds nothing.
        Log.println(priority, tagPrefix + tag + (name == null ? "" : name), text);
    }

    static String format(String fmt, Object... args) {
        try {
            // Locale.US keeps decimal points and digits the same whatever the device locale.
            return String.format(Locale.US, fmt, args);
        } catch (RuntimeException e) {
            // A bad format or mismatched arguments yields the raw format text, so formatting never
            // throws from here.
            return fmt;
        }
    }

    public static void verbose(String name, String msg) { print(Log.VERBOSE, name, msg, null); }
    /**
     * Formatting runs before print, so a formatted call pays for String.format even when the level
     * then drops the line.
     */
    public static void verboseFormat(String name, String fmt, Object... args) { print(Log.VERBOSE, name, format(fmt, args), null); }

    public static void log(String msg) { print(Log.DEBUG, "", msg, null); }
    public static void log(String name, String msg) { print(Log.DEBUG, name, msg, null); }
    public static void log(String name, Throwable tr) { print(Log.DEBUG, name, "", tr); }
    /**
     * A d call with two strings picks this overload over the varargs one, so a message holding %
     * is printed as is, not formatted.
     */
    public static void d(String name, String msg) { print(Log.DEBUG, name, msg, null); }
    public static void d(String name, Throwable tr) { print(Log.DEBUG, name, "", tr); }
    public static void d(String name, String msg, Throwable tr) { print(Log.DEBUG, name, msg, tr); }
    /**
     * Chosen only when arguments follow the format; for example, d("Net", "%d ms", 12) logs "12
     * ms".
     */
    public static void d(String name, String fmt, Object... args) { print(Log.DEBUG, name, format(fmt, args), null); }
    public static void debug(String name, String msg) { print(Log.DEBUG, name, msg, null); }
    public static void debug(String name, String msg, Throwable tr) { print(Log.DEBUG, name, msg, tr); }
    public static void debug(String name, String fmt, Object... args) { print(Log.DEBUG, name, format(fmt, args), null); }
    public static void debugFormat(String name, String fmt, Object... args) { print(Log.DEBUG, name, format(fmt, args), null); }
    public static void debugException(String name, Throwable tr) { print(Log.DEBUG, name, "", tr); }
    public static void logMessage(String name, String msg) { print(Log.DEBUG, name, msg, null); }

    public static void i(String name, String msg) { print(Log.INFO, name, msg, null); }
    public static void i(String name, String fmt, Object... args) { print(Log.INFO, name, format(fmt, args), null); }
    public static void info(String name, String msg) { print(Log.INFO, name, msg, null); }
    public static void info(String name, String fmt, Object... args) { print(Log.INFO, name, format(fmt, args), null); }

    public static void w(String name, String msg) { print(Log.WARN, name, msg, null); }
    public static void warn(String name, String msg) { print(Log.WARN, name, msg, null); }
    public static void warn(String name, String msg, Throwable tr) { print(Log.WARN, name, msg, tr); }
    public static void warn(String name, String fmt, Object... args) { print(Log.WARN, name, format(fmt, args), null); }

    public static void e(String name, String msg) { print(Log.ERROR, name, msg, null); }
    /**
     * The throwable-only forms pass an empty message, so the line holds just the stack trace after
     * a leading newline.
     */
    public static void e(String name, Throwable tr) { print(Log.ERROR, name, "", tr); }
    public static void e(String name, String msg, Throwable tr) { print(Log.ERROR, name, msg, tr); }
    public static void e(String name, String fmt, Object... args) { print(Log.ERROR, name, format(fmt, args), null); }
    public static void error(String name, String msg) { print(Log.ERROR, name, msg, null); }
    public static void error(String name, Throwable tr) { print(Log.ERROR, name, "", tr); }
    public static void error(String name, String msg, Throwable tr) { print(Log.ERROR, name, msg, tr); }
    public static void error(String name, String fmt, Object... args) { print(Log.ERROR, name, format(fmt, args), null); }
    public static void logError(String name, String msg) { print(Log.ERROR, name, msg, null); }
    public static void logErrorWithCause(String name, String msg, Throwable tr) { print(Log.ERROR, name, msg, tr); }
    public static void logThrowable(String name, Throwable tr) { print(Log.ERROR, name, "", tr); }
}
