/*
 * Schedules background Task and NamedTask work on shared static executors and delivers each Task's
 * callback on the Android main thread. submit wraps a Task in a TaskRef and routes it to an
 * executor chosen by its Mode. submitDelayed instead runs it on a cached pool that first sleeps
 * for the delay. Either way runTask calls execute, stores any Exception in mError and posts
 * message 1 to mainHandler, whose handler calls callback with that error. A SimpleTask skips the
 * background step and only gets its callback. Cancellation sets a flag that is checked before
 * execute, before posting and again on the main thread, and also cancels the scheduled Future.
 */
package app.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import app.assertion.Assertions;
import app.assertion.Logger;
import app.core.AppContext;
import app.core.TaskRef;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务，独立队列，可定时延迟执行，支持UI线程异步回调
 *
 */
public final class TaskHelper {
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    static Handler mainHandler = new MainHandler(Looper.getMainLooper());
    /**
     * One core thread, so tasks submitted with Mode.SINGLE run one after another.
     */
    static TaskExecutor singleThreadPool = new TaskExecutor(1);
    /**
     * Default pool with five core threads, used for Mode.MULTIPLE and any mode not matched in
     * submit.
     */
    static TaskExecutor multiThreadPool = new TaskExecutor(5);

    private static ExecutorService cachedPool;
    private static ExecutorService generalPool;
    private static ExecutorService asyncPool;
    private static ExecutorService backgroundPool;

    /**
     * Each loader pool pairs a core thread count with a queue cap. Past the cap, LimitedExecutor
     * drops a queued task before adding the new one; the cap here is 3 * 8 = 24 waiting tasks.
     */
    private static LimitedExecutor pLoaderPool = new LimitedExecutor(2, 3 * 8);
    private static LimitedExecutor gLoaderPool = new LimitedExecutor(2, 3 * 8);
    private static LimitedExecutor oLoaderPool = new LimitedExecutor(2, 6 * 8);
    private static LimitedExecutor smallLoaderPool = new LimitedExecutor(1, 6 * 8);
    private static TaskExecutor singleTaskPool = new TaskExecutor(1);
    private static TaskExecutor taskPool = new TaskExecutor(5);

    private static TaskExecutor cLoaderPool = new TaskExecutor(5);
    private static TaskExecutor aLoaderPool = new TaskExecutor(5);

    private static ScheduledExecutorService scheduledPool;

    static {
        cachedPool = Executors.newCachedThreadPool();// 无固定pool size，可复用空闲
        generalPool = Executors.newCachedThreadPool();// 无固定pool size，可复用空闲
        asyncPool = Executors.newCachedThreadPool();
        backgroundPool = Executors.newCachedThreadPool();
        scheduledPool = Executors.newSingleThreadScheduledExecutor();

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive and otherwise waits until its looper exists.
        HandlerThread thread = new HandlerThread("TaskHelper.BgHandlerThread");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
    }

    private static Handler backgroundHandler;

    public static Task submitOnPool(final Task task) {
        // Even with a delay of zero this goes through DelayedRunnable on generalPool, not through
        // the Mode-based executors.
        return submitDelayed(task, 0L);
    }

    /**
     * 提交fire-and-forget后台任务
     */
    public static void executeOnPool(final NamedTask task) {
        Assertions.assertNotNull(task);
        try {
            // A rejection is only logged, so the caller gets no sign that the task was dropped.
            generalPool.submit(task.getRunnable());
        } catch (RejectedExecutionException e) {
            Logger.e("TaskHelper", e.toString());
        }
    }

    public static void executeSingle(final NamedTask task) {
        Assertions.assertNotNull(task);
        try {
            // singleTaskPool is a separate one-thread executor from the singleThreadPool used by
            // Mode.SINGLE, so the two kinds of work do not queue behind each other.
            singleTaskPool.submit(task.getRunnable());
        } catch (Exception e) {
            Logger.e("TaskHelper", e.toString());
        }
    }

    /** Runs the task on the single background thread, then its callback on the main thread. */
    public static Task executeSingle(Task task) {
        // Returns null instead of the task if the single-thread executor rejects it.
        return submit(Mode.SINGLE, task, 0, 0, null);
    }

    public static Task submit(Task task) {
        return submit(Mode.MULTIPLE, task, 0, 0, null);
    }

    public static Task submit(Mode sched, final Task task, long delay, long interval, String name) {
        Assertions.assertNotNull(task);
        Assertions.assertTrue(delay >= 0 && interval >= 0);
        TaskRef taskRef = new TaskRef<Task>(task);
        // Set before the SimpleTask branch, so the flag reflects the mode even for tasks that
        // never reach an executor.
        task.mSingleThread = (sched == Mode.SINGLE);
        if (task instanceof SimpleTask) {
            // A cancelled SimpleTask is returned as is, with no callback.
            if (task.isCancelled())
                return task;

            // On the main thread with no delay, the callback runs synchronously before submit
            // returns. An Exception is logged; any other Throwable is also reported to
            // CrashReporter instead of escaping.
            if (delay == 0 && interval == 0 && Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    task.callback(null);
                } catch (Exception ex) {
                    Logger.logThrowable("TaskHelper", ex);
                } catch (Throwable t) {
                    CrashReporter.getInstance().report(AppContext.getContext(), t);
                    Logger.logThrowable("TaskHelper", t);
                }
            } else {
                // Otherwise the callback waits for delay plus interval; delay 200 and interval 50
                // post it 250 ms later. MainHandler then passes mError, which is still null
                // because execute never ran.
                Message msg = mainHandler.obtainMessage(1, taskRef);
                mainHandler.sendMessageDelayed(msg, interval + delay);
            }
            return task;
        }

        try {
            TaskExecutor executor = null;
            // mSingleThread is checked first, so only Mode.SINGLE reaches singleThreadPool, and
            // MULTIPLE or any unlisted mode falls through to multiThreadPool.
            if (task.mSingleThread) {
                executor = singleThreadPool;
            } else if (sched == Mode.PLOADER) {
                executor = pLoaderPool;
            } else if (sched == Mode.GLOADER) {
                executor = gLoaderPool;
            } else if (sched == Mode.OLOADER) {
                executor = oLoaderPool;
            } else if (sched == Mode.CLOADER) {
                executor = cLoaderPool;
            } else if (sched == Mode.ALOADER) {
                executor = aLoaderPool;
            } else {
                executor = multiThreadPool;
            }
            // The Future is kept so Task.cancel can cancel it. The delay is in milliseconds, and
            // the sequence number keys the optional log name.
            task.mFuture = executor.scheduleNamed(new ExecutionWrapper(taskRef, executor, interval), delay, task.mSeqNo, name);
            return task;
        } catch (RejectedExecutionException e) {
            Logger.e("TaskHelper", e.toString());
            // Callers get null rather than the task when the executor rejects it, as
            // ScheduledThreadPoolExecutor does once it is shut down.
            return null;
        }
    }

    /**
     * 提交fire-and-forget后台任务，可指定延时数
     */
    public static Task submitDelayed(final Task task, long delay) {
        Assertions.assertNotNull(task);
        try {
            TaskRef taskRef = new TaskRef<Task>(task);
            // The delay is spent sleeping inside a generalPool thread, so each pending delayed
            // task holds one pool thread for its whole delay.
            generalPool.submit(new DelayedRunnable(delay, taskRef));
            return task;
        } catch (RejectedExecutionException e) {
            Logger.e("TaskHelper", e.toString());
            return null;
        }
    }

    public static enum Mode {
        SINGLE, MULTIPLE, PLOADER, GLOADER, OLOADER, CLOADER, ALOADER
    }

    /**
     * Fire-and-forget work with no callback. The constructor builds one TaskRunnable per instance,
     * and that runnable is what the pools run.
     */
    public static abstract class NamedTask {
        String name;
        private Runnable runnable;

        public NamedTask() {
            this("");
        }

        public Runnable getRunnable() {
            return runnable;
        }

        public NamedTask(String name) {
            this.name = name;
            runnable = new TaskRunnable(this);
        }

        /**
         * 异步任务接口（fire and forget）
         *
         */
        public abstract void doWork();

    }

    /**
     * 后台任务
     * 所有消息队列按类型共用重用
     */
    public static abstract class Task {
        /**
         * Counter shared by all tasks. Sequence numbers start at 1 and are assigned only while
         * TaskExecutor.enabled is set; otherwise mSeqNo stays 0.
         */
        private static AtomicInteger mNextSeqNo = new AtomicInteger(0);
        protected Object mCookie;
        protected boolean mSingleThread = false;
        protected Future<?> mFuture = null;
        protected boolean mCancelled = false;
        /**
         * Exception thrown by execute, handed to callback; null when execute succeeded.
         */
        protected Exception mError = null;
        private int mSeqNo;

        public Task() {
            this(null);
        }

        public Task(Object cookie) {
            mCookie = cookie;
            if (TaskExecutor.enabled)
                mSeqNo = mNextSeqNo.incrementAndGet();
        }

        public abstract void execute() throws Exception;

        public abstract void callback(Exception e);

        /**
         * The flag is set first, so runTask and MainHandler see it even if the Future has already
         * started or finished.
         */
        public final void cancel(boolean mayInterruptIfRunning) {
            mCancelled = true;
            try {
                if (mFuture != null)
                    mFuture.cancel(mayInterruptIfRunning);
            } catch (Exception ex) {
                Logger.e("TaskHelper", ex.toString());
            }
            mainHandler.removeMessages(1, this);
        }

        public final boolean isCancelled() {
            return mCancelled;
        }
    }

    /**
     * Callback-only task: submit never hands it to an executor, and execute is an empty default.
     */
    public abstract static class SimpleTask extends Task {

        public SimpleTask() {
        }

        public SimpleTask(Object cookie) {
            super(cookie);
        }

        public void execute() {
        }
    }

    static class TaskExecutor extends ScheduledThreadPoolExecutor {
        static boolean enabled;
        /**
         * Maps sequence numbers to tag names for logging. It is built only if enabled is already
         * true when this class initializes.
         */
        private static SparseArray<String> names = enabled ? new SparseArray<String>() : null;

        public TaskExecutor(int corePoolSize) {
            super(corePoolSize);
        }

        public Future<?> scheduleNamed(Runnable command, long delay, int seqNo, String tag) {
            // A tag is recorded only when logging is on and a name was given.
            if (enabled && tag != null)
                names.put(seqNo, tag);
            return super.schedule(command, delay, TimeUnit.MILLISECONDS);
        }

        protected void logBeforeExecute(int seqNo) {
            if (!enabled)
                return;
            Assertions.assertNotNull(names);
            String name = names.get(seqNo);
            Logger.d("TaskHelper", "before execute: " + name);
        }

        protected void logAfterExecute(int seqNo, Throwable throwable) {
            if (!enabled)
                return;
            Assertions.assertNotNull(names);
            String name = names.get(seqNo);
            Logger.d("TaskHelper", "before execute: " + name);
            if (throwable != null) {
                Logger.e("TaskHelper", "after execute: " + name + ", e = " + throwable.toString());
            } else {
                Logger.d("TaskHelper", "after execute: " + name);
            }
            // Deleting the entry after the run keeps the map from growing with finished tasks.
            names.delete(seqNo);
        }
    }

    private static class LimitedExecutor extends TaskExecutor {
        private int maxQueueSize = 100;

        public LimitedExecutor(int corePoolSize, int maxQueueSize) {
            super(corePoolSize);
            this.maxQueueSize = maxQueueSize;
        }

        @Override
        public Future<?> scheduleNamed(Runnable command, long delay, int seqNo, String tag) {
            // drop the next due queued task, cancelling its future, once the queue exceeds its limit
            if (getQueue().size() > maxQueueSize) {
                // With pLoaderPool's cap of 24, one task is dropped once 25 are waiting, and the
                // queue is back at 25 after the add.
                Runnable head = getQueue().peek();
                // The dropped task never runs, so its callback never fires and its Task is not
                // marked cancelled.
                if (head != null && getQueue().remove(head)) {
                    ((Future<?>) head).cancel(false);
                }
            }
            return super.scheduleNamed(command, delay, seqNo, tag);
        }
    }

    /**
     * Runs the task in the background, then its callback on the main thread.
     */
    public static Task exec(Task task) {
        return submit(task);
    }

    /**
     * Delivers a task's callback on the main thread, with the error its execute threw.
     */
    static class MainHandler extends Handler {
        MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 carrying a TaskRef is handled. A task that the TaskRef no longer
            // yields, or that was cancelled, gets no callback.
            if (msg.what == 1 && msg.obj instanceof TaskRef) {
                Task task = (Task) ((TaskRef) msg.obj).get();
                if (task != null && !task.isCancelled()) {
                    task.callback(task.mError);
                }
            }
        }
    }

    static void runTask(TaskRef taskRef) {
        Task task = (Task) taskRef.get();
        // Returns before execute if the task is gone or was cancelled while queued or sleeping.
        if (task == null || task.isCancelled()) {
            return;
        }
        try {
            // Only Exception is caught and stored. An Error propagates out of runTask, so no
            // callback is posted.
            task.execute();
        } catch (Exception e) {
            task.mError = e;
            Logger.e("TaskHelper", e.toString());
        }
        // Checked again because cancel may arrive during execute. A failed execute still gets its
        // callback, with the error.
        if (!task.isCancelled()) {
            mainHandler.sendMessage(mainHandler.obtainMessage(1, taskRef));
        }
    }

    static class ExecutionWrapper implements Runnable {
        private final TaskRef taskRef;
        private final TaskExecutor executor;

        ExecutionWrapper(TaskRef taskRef, TaskExecutor executor, long interval) {
            this.taskRef = taskRef;
            this.executor = executor;
        }

        @Override
        public void run() {
            Task task = (Task) taskRef.get();
            // Reads the task once so both log calls use the same sequence number, which is 0 when
            // the TaskRef no longer yields a task.
            int seqNo = task == null ? 0 : task.mSeqNo;
            executor.logBeforeExecute(seqNo);
            runTask(taskRef);
            executor.logAfterExecute(seqNo, task == null ? null : task.mError);
        }
    }

    static class DelayedRunnable implements Runnable {
        private final long delay;
        private final TaskRef taskRef;

        DelayedRunnable(long delay, TaskRef taskRef) {
            this.delay = delay;
            this.taskRef = taskRef;
        }

        @Override
        public void run() {
            // A delay of zero or less runs the task at once. An interrupt during the sleep drops
            // the task with no callback.
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
            }
            runTask(taskRef);
        }
    }

}
