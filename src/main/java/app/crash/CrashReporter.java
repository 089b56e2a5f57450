/*
 * Wires crash capture into the process and offers a separate path for errors that callers catch
 * themselves. install rebuilds the dispatcher's handler list and then makes the dispatcher the
 * thread default. report passes caught errors to the fixed handler field instead of the
 * dispatcher.
 */
package app.crash;

import android.app.Application;
import android.content.Context;

import com.talnero.analytics.NoOpExceptionHandler;

/**
 * Installs the dispatcher as the default handler, and hands errors that tasks catch to its
 * exception handler.
 */
public class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();
    private final ExceptionHandler handler = new NoOpExceptionHandler();

    public interface ExceptionHandler {
        void handle(Context context, Throwable throwable);
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    public void report(Context context, Throwable throwable) {
        handler.handle(context, throwable);
    }

    public static void install(Application app) {
        CrashHandlerDispatcher dispatcher = CrashHandlerDispatcher.getInstance();
        // Clearing first means repeated install calls leave one saving handler, not one per call.
        dispatcher.clear();
        dispatcher.addHandler(new CrashSaveHandler(app));
        Thread.setDefaultUncaughtExceptionHandler(dispatcher);
    }
}
