/*
 * Runs background work and main-thread callbacks. runTask calls a MainThreadTask's callback
 * directly on the main looper; on any other thread it sends the task as message 1 to mainHandler.
 * Any other Task goes to the five-thread executor inside a TaskRunnable, which calls execute and
 * then posts that same message. NamedTask runnables go to a cached pool, and a separate
 * HandlerThread backs the shared background handler. cancel flags a task, cancels its future and
 * removes its pending message.
 */
package ad.lib.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskHelper {

    public static abstract class Task {
        /**
         * incrementAndGet keeps sequence numbers unique across threads, but they are assigned only
         * while TaskExecutor.enabled is true; otherwise mSeqNo stays 0.
         */
        private static AtomicInteger mNextSeqNo = new AtomicInteger(0);
        
        protected Object mCookie;
        protected boolean mSingleThread = false;
        protected Future<?> mFuture = null;
        protected boolean mCancelled = false;
        /**
         * Set by TaskRunnable when execute throws; runTask's synchronous path always passes null
         * to callback.
         */
        protected Exception mError = null;
        
        int mSeqNo;

        public Task() {
            if (TaskExecutor.enabled) {
                mSeqNo = mNextSeqNo.incrementAndGet();
            }
        }

        public abstract void execute() throws Exception;
        
        public abstract void callback(Exception exception);

        public final void cancel(boolean mayInterrupt) {
            mCancelled = true;
            try {
                if (mFuture != null) {
                    mFuture.cancel(mayInterrupt);
                }
            } catch (Exception e) {
                Logger.warn("TaskHelper", e.toString());
            }

            // Removes only a message still queued for this task; a callback already running, or
            // one runTask ran synchronously, cannot be stopped.
            TaskHelper.mainHandler.removeMessages(1, this);
        }

        public final boolean isCancelled() {
            return mCancelled;
        }
        
        public Task(Object cookie) {
            mCookie = cookie;
            if (TaskExecutor.enabled) {
                mSeqNo = mNextSeqNo.incrementAndGet();
            }
        }
        
    }
    
    public static abstract class MainThreadTask extends Task {
        public MainThreadTask() {
        }

        public MainThreadTask(Object cookie) {
            super(cookie);
        }

        /**
         * Left empty because runTask never schedules a MainThreadTask on an executor; only its
         * callback runs.
         */
        @Override
        public void execute() {
        }
    }
    
    public static abstract class NamedTask {
        private Runnable mRunnable;
        String mName;

        public NamedTask() {
            this("");
        }

        public abstract void execute();

        public Runnable getRunnable() {
            return mRunnable;
        }

        public NamedTask(String name) {
            mName = name;
            // The runnable is built once per task and reused by every submitTask call with it.
            mRunnable = new NamedTaskRunnable(this);
        }

    }
    
    /**
     * runTask and TaskRunnable send message 1 with a task as obj here, and cancel removes them by
     * the same what and obj.
     */
    static Handler mainHandler = new MainHandler(Looper.getMainLooper());

    static TaskExecutor singleThreadExecutor = new TaskExecutor(1);
    /**
     * ScheduledThreadPoolExecutor keeps five core threads and an unbounded queue, so at most five
     * tasks execute at once and the rest wait.
     */
    static TaskExecutor multiThreadExecutor = new TaskExecutor(5);

    private static ExecutorService cachedPool = Executors.newCachedThreadPool();

    public static Task runTask(Task task) {
        Assertions.assertNotNull(task);
        task.mSingleThread = false;

        if (task instanceof MainThreadTask) {
            // A task cancelled before submission is returned untouched, and its callback never
            // runs.
            if (task.isCancelled()) {
                return task;
            }
            // On the main thread the callback runs synchronously; what it throws is logged.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    task.callback(null);
                } catch (Exception e) {
                    Logger.error("TaskHelper", e);
                } catch (Throwable e) {
                    Logger.error("TaskHelper", e);
                }
            } else {
                final Message msg = mainHandler.obtainMessage(1, task);
                mainHandler.sendMessage(msg);
            }
            return task;
        }

        try {
            TaskExecutor executor = multiThreadExecutor;
            // With zero delay the task starts once a pool thread is free; the Future is kept so
            // cancel can interrupt it.
            task.mFuture = executor.scheduleNamed(new TaskRunnable(executor, task), 0L, task.mSeqNo, "");
            return task;
        } catch (RejectedExecutionException e) {
            Logger.warn("TaskHelper", e.toString());
            // null, not the task, signals that the executor refused it.
            return null;
        }
    }

    /**
     * Another name for runTask, used with a MainThreadTask to run its callback on the main thread.
     */
    public static Task runOnMainThread(Task task) {
        return runTask(task);
    }

    public static void submitTask(NamedTask namedTask) {
        Assertions.assertNotNull(namedTask);
        try {
            // The Future is discarded, so a submitted NamedTask cannot be cancelled through this
            // class.
            cachedPool.submit(namedTask.getRunnable());
            return;
        } catch (RejectedExecutionException e) {
            Logger.warn("TaskHelper", e.toString());
            return;
        }
    }

    static class TaskExecutor extends ScheduledThreadPoolExecutor {
        static boolean enabled = false;
        private static SparseArray<String> names;
        static {
            if (enabled) {
                // names exists only if enabled is true when the class initializes.
                names = new SparseArray<String>();
            }
        }

        public TaskExecutor(int corePoolSize) {
            super(corePoolSize);
        }

        public Future<?> scheduleNamed(Runnable runnable, long delayMillis, int key, String name) {
            if (enabled && name != null) {
                names.put(key, name);
            }
            return super.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }

        protected void logBeforeExecute(int key) {
            if (!enabled) {
                return;
            }

            Assertions.assertNotNull(names);
            String name = names.get(key);
            Logger.debug("TaskHelper", "before execute: "+name);
        }

        protected void logAfterExecute(int key, Throwable e) {
            if (!enabled) {
                return;
            }

            Assertions.assertNotNull(names);
            String name = names.get(key);
            Logger.debug("TaskHelper", "before execute: "+name);
            if (e != null) {
                Logger.warn("TaskHelper", "after execute: "+name+", e = "+e.toString());
            } else {
                Logger.debug("TaskHelper", "after execute: "+name);
            }
            names.delete(key);
        }
    }

    private static Handler bgHandler;
    static {
        HandlerThread htMain = new HandlerThread("TaskHelper.BgHandlerThread");
        htMain.start();

        HandlerThread ht = new HandlerThread("TaskHelper.BgHandlerThread");
        ht.start();
        // Background handler on its own started thread, shared by every getBgHandler caller and
        // handling messages one at a time.
        bgHandler = new Handler(ht.getLooper());

    }

    public static Handler getBgHandler() {
        return bgHandler;
    }
}
