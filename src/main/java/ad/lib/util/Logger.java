package ad.lib.util;

/** The ads code's name for app.assertion.Logger. */
public class Logger extends app.assertion.Logger {
}
