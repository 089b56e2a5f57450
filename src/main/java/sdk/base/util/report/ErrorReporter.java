package sdk.base.util.report;

import app.context.AppContext;
import app.crash.CrashReporter;

/** Hands an error message to the crash reporter. */
public class ErrorReporter {

    public static void report(String message, int type) {
        CrashReporter.getInstance().report(AppContext.getContext(), new IllegalStateException(message));
    }
}
