/*
 * Runs a Task's execute on a TaskExecutor thread, then sends message 1 with the task to
 * TaskHelper.mainHandler. Cancellation is checked before execute and again before sending.
 * Anything execute throws is logged and stored in mError, with non-Exception throwables wrapped in
 * RuntimeException, so the message still goes out.
 */
package ad.lib.util;

import android.os.Message;

final class TaskRunnable implements Runnable {

    final TaskHelper.Task task;
    final TaskHelper.TaskExecutor executor;

    TaskRunnable(TaskHelper.TaskExecutor executor, TaskHelper.Task childTask) {
        this.executor = executor;
        task = childTask;
    }

    @Override
    public void run() {
        if (TaskHelper.TaskExecutor.enabled) {
            executor.logBeforeExecute(task.mSeqNo);
        }

        if (task.isCancelled()) {
            return;
        }

        try {
            task.execute();
        } catch (Exception e) {
            task.mError = e;
            Logger.error("TaskHelper", e.toString(), e);
            if (Logger.debugBuild) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            task.mError = new RuntimeException(e);
            Logger.error("TaskHelper", e);
        }

        if (task.isCancelled()) {
            return;
        } else {
            final Message msg = TaskHelper.mainHandler.obtainMessage(1, task);
            TaskHelper.mainHandler.sendMessage(msg);
        }
    }
}
