package app.crash;

import android.app.Application;

/**
 * Installs the dispatcher as the default handler.
 */
public class CrashReporter {
    public static void install(Application app) {
        CrashHandlerDispatcher dispatcher = CrashHandlerDispatcher.getInstance();
        // Clearing first keeps repeated installs from adding duplicate save handlers.
        dispatcher.clear();
        dispatcher.addHandler(new CrashSaveHandler(app));
        Thread.setDefaultUncaughtExceptionHandler(dispatcher);
    }
}
