package sdk.base.util.report;

import app.util.ToastUtils;
import sdk.base.util.context.AppContext;

/** Shows a developer error on screen (debug builds post it to the main thread); duration is a Toast length. */
public class ErrorReporter {

    public static void report(String message, int duration) {
        // Uses the shared AppContext rather than a caller's context.
        ToastUtils.showToast(AppContext.getContext(), message, duration);
    }
}
