/*
 * Runs a NamedTask after renaming the current thread to its non-null name; the previous thread
 * name is not restored.
 */
package ad.lib.util;

class NamedTaskRunnable implements Runnable {

    final TaskHelper.NamedTask task;

    NamedTaskRunnable(TaskHelper.NamedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.mName != null) {
            Thread.currentThread().setName(task.mName);
        }
        task.execute();
    }
}
