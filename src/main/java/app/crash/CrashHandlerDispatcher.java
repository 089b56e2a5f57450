/*
 * Fans an uncaught exception out to a list of registered handlers and then to the default handler
 * that existed when the single instance was created. Each handler call has its own try/catch, so
 * an Exception thrown by one handler does not stop the others. The earlier default is read once,
 * in the constructor, so any default set after the first getInstance call is not chained. clear
 * and addHandler change the list that dispatch walks on the crashing thread.
 */
package app.crash;

import java.util.ArrayList;

public class CrashHandlerDispatcher implements Thread.UncaughtExceptionHandler {
    private static volatile CrashHandlerDispatcher instance;
    private ArrayList<Thread.UncaughtExceptionHandler> handlers;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Double-checked locking on the volatile field builds the instance at most once, even when
     * several threads make the first call together.
     */
    public static CrashHandlerDispatcher getInstance() {
        if (instance == null) {
            synchronized (CrashHandlerDispatcher.class) {
                if (instance == null) {
                    instance = new CrashHandlerDispatcher();
                }
            }
        }
        return instance;
    }

    private CrashHandlerDispatcher() {
        this.handlers = new ArrayList<>();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void clear() {
        this.handlers.clear();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        this.dispatch(thread, throwable);
    }

    /**
     * Handlers run in insertion order and null entries are skipped. When present, the captured
     * default handler always runs last, after every registered handler.
     */
    private void dispatch(Thread thread, Throwable throwable) {
        for (Thread.UncaughtExceptionHandler handler : this.handlers) {
            if (handler != null) {
                try {
                    handler.uncaughtException(thread, throwable);
                } catch (Exception e) {
                    // ignore for crash report
                }
            }
        }

        try {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, throwable);
            }
        } catch (Exception e) {
            // ignore for crash report
        }
    }

    public boolean addHandler(Thread.UncaughtExceptionHandler handler) {
        return this.handlers.add(handler);
    }
}
