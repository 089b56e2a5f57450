package ad.lib.util;

/** Another name for app.assertion.Logger. */
public class LogUtils extends app.assertion.Logger {
}
